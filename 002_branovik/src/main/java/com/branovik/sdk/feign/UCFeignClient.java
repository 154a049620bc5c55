/*
 * Declares a client for the UC service, named by eip.sdk.uc-service or eip-uc by default, whose
 * single method fetches an API token.
 */
package com.branovik.sdk.feign;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.config.SdkFeinConfig;
import com.branovik.sdk.feign.exception.UCFeignFallBackException;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * UC服务 Api
 *
 */
@FeignClient(name = "${eip.sdk.uc-service:eip-uc}", contextId = "api-manager-eip-uc", fallbackFactory = UCFeignFallBackException.class, configuration = SdkFeinConfig.class)
public interface UCFeignClient {

    @GetMapping("/apiManager/getToken")
    CommonResult getApiToken(@RequestParam("sysCode") String sysCode,
                             @RequestParam("secretKey") String secretKey,
                             @RequestParam("account") String account);
}
