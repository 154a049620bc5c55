/*
 * Registers the SDK beans (via EnabledSDK) and binds the "app" properties into one AppProperty
 * shared by AuthService and BpmHttpService.
 */
package com.branovik.sdk.config;

import com.branovik.sdk.properties.AppProperty;
import com.branovik.sdk.service.AuthService;
import com.branovik.sdk.service.BpmHttpService;
import com.branovik.sdk.service.impl.BpmHttpServiceImpl;

import javax.annotation.Resource;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(AppProperty.class)
public class SDKConfig {
    @Resource
    private AppProperty appProperty;
    @Bean
    public BpmHttpService bpmService() {
        // In a @Configuration class this call returns the container's singleton, so both beans
        // share one token cache.
        return new BpmHttpServiceImpl(authService(), appProperty);
    }

    @Bean
    public AuthService authService() {
        return new AuthService(appProperty);
    }
}
