/*
 * Per-client Feign configuration, named by each client's configuration attribute: it makes Feign
 * read Spring MVC annotations, sends Optional parameters as their values and adds the current
 * thread's bearer token to every request.
 */
package com.branovik.sdk.feign.config;

import cn.hutool.core.util.StrUtil;

import com.branovik.sdk.feign.service.EipSdkService;

import feign.Contract;
import feign.codec.Encoder;
import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.Collections;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.clientconfig.FeignClientConfigurer;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.cloud.openfeign.support.SpringMvcContract;
import org.springframework.context.annotation.Bean;
import org.springframework.core.convert.support.DefaultConversionService;

public class SdkFeinConfig implements FeignClientConfigurer {

    private final Logger logger = LoggerFactory.getLogger(SdkFeinConfig.class);

    @Bean
    public Contract feignContract() {
        // An Optional request parameter goes out as its value; an empty one is left out.
        DefaultConversionService conversionService = new DefaultConversionService();
        conversionService.addConverter(Optional.class, String.class,
                optional -> optional.isPresent() ? String.valueOf(optional.get()) : null);
        return new SpringMvcContract(Collections.emptyList(), conversionService);
    }

    @Bean
    public Encoder feignEncoder(ObjectFactory<HttpMessageConverters> messageConverters) {
        // An Optional request body goes out as its value; an empty one as no body.
        SpringEncoder springEncoder = new SpringEncoder(messageConverters);
        return (body, bodyType, template) -> {
            if (body instanceof Optional) {
                Object value = ((Optional<?>) body).orElse(null);
                springEncoder.encode(value, value == null ? bodyType : value.getClass(), template);
            } else {
                springEncoder.encode(body, bodyType, template);
            }
        };
    }


    @Bean
    public RequestInterceptor requestTokenBearerInterceptor() {
        return new RequestInterceptor() {
            @Override
            public void apply(RequestTemplate requestTemplate) {
                String threadToken = EipSdkService.getThreadToken();
                // With no token on the thread, the request goes out without any Authorization
                // header. The log line records only that a token was attached, never its value.
                if (StrUtil.isNotEmpty(threadToken)) {
                    logger.info("Bearer threadToken attached to request");
                    requestTemplate.header("Authorization", "Bearer " + threadToken);
                }
            }
        };
    }
}
