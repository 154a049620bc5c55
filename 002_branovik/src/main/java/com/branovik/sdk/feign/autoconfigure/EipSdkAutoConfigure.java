/*
 * Registers the SDK when Feign's Client class is on the classpath. It binds EipSdkProperty and
 * SdkSsoConfig, scans com.branovik.sdk packages for Feign clients, scans the SSO handlers and the
 * fallback factories, and exposes seven service beans built from those properties.
 */
package com.branovik.sdk.feign.autoconfigure;

import com.branovik.sdk.feign.properties.EipSdkProperty;
import com.branovik.sdk.feign.service.EipAuthSdkService;
import com.branovik.sdk.feign.service.EipMessageSdkService;
import com.branovik.sdk.feign.service.EipRuntimeSdkService;
import com.branovik.sdk.feign.service.EipSdkService;
import com.branovik.sdk.feign.service.EipTodoPushSdkService;
import com.branovik.sdk.feign.service.EipTodoSdkService;
import com.branovik.sdk.feign.service.EipUcSdkService;
import com.branovik.sdk.feign.sso.model.SdkSsoConfig;

import feign.Client;

import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.openfeign.FeignAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

/**
 * Skipped only when eip.sdk.enabled is set to false, since a missing key counts as enabled, and
 * ordered before FeignAutoConfiguration. Turning off proxyBeanMethods holds here because no bean
 * method calls another.
 */
@Configuration(proxyBeanMethods = false)
@ConditionalOnProperty(prefix = "eip.sdk", name = "enabled", matchIfMissing = true)
@ConditionalOnClass(Client.class)
@AutoConfigureBefore(FeignAutoConfiguration.class)
@EnableConfigurationProperties({EipSdkProperty.class, SdkSsoConfig.class})
@EnableFeignClients(basePackages = {"com.branovik.sdk.*"})
@ComponentScan(basePackages = {"com.branovik.sdk.feign.sso", "com.branovik.sdk.feign.exception"})
public class EipSdkAutoConfigure {

    // Each of the seven services receives the same bound EipSdkProperty bean rather than its own
    // copy.
    @Bean
    public EipSdkService eipSdkService(EipSdkProperty eipSdkProperty) {
        return new EipSdkService(eipSdkProperty);
    }

    @Bean
    public EipTodoSdkService eipTodoSdkService(EipSdkProperty eipSdkProperty) {
        return new EipTodoSdkService(eipSdkProperty);
    }

    @Bean
    public EipTodoPushSdkService eipTodoPushSdkService(EipSdkProperty eipSdkProperty) {
        return new EipTodoPushSdkService(eipSdkProperty);
    }

    @Bean
    public EipRuntimeSdkService eipRuntimeSdkService(EipSdkProperty eipSdkProperty) {
        return new EipRuntimeSdkService(eipSdkProperty);
    }

    @Bean
    public EipMessageSdkService eipMessageSdkService(EipSdkProperty eipSdkProperty) {
        return new EipMessageSdkService(eipSdkProperty);
    }

    @Bean
    public EipUcSdkService eipUcSdkService(EipSdkProperty eipSdkProperty) {
        return new EipUcSdkService(eipSdkProperty);
    }

    @Bean
    public EipAuthSdkService eipAuthSdkService(EipSdkProperty eipSdkProperty) {
        return new EipAuthSdkService(eipSdkProperty);
    }
}
