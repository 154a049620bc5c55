/*
 * Declares the OpenFeign client for the eip-uc service, whose single call fetches an API token.
 */
package com.branovik.Feign;

import com.branovik.Feign.exception.UCFeignFallBackException;
import com.branovik.entity.CommonResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * eip-uc的Feign服务端接口列表
 *
 */
@FeignClient(name = "eip-uc",contextId = "api-manager-eip-uc",fallbackFactory = UCFeignFallBackException.class)
public interface UCFeignClient {
    /**
     * The path has no openApi.prefix segment, and sysCode, secretKey and account all go out as
     * query parameters of a GET.
     */
    @GetMapping(value="/apiManager/getToken")
    CommonResult getApiToken(@RequestParam(value = "sysCode")String sysCode,@RequestParam(value = "secretKey")String secretKey,@RequestParam(value = "account")String account);
}
