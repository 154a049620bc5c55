/*
 * Declares the OpenFeign client for the eip-portal service with two stateless GET lookups. Each
 * becomes one request to an instance under that name, with openApi.prefix in the path.
 */
package com.branovik.Feign;

import com.branovik.Feign.exception.PortalFeignFallbackException;
import com.branovik.entity.CommonResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * eip-portal的Feign服务端接口列表
 *
 */
@FeignClient(name = "eip-portal",contextId = "api-manager-eip-portal",fallbackFactory = PortalFeignFallbackException.class)
public interface PortalFeignClient {
    @RequestMapping(value = "/${openApi.prefix}/sys/sysType/v1/getTypesByKey", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult getTypesByKey(@RequestParam(value ="typeKey") String typeKey) throws Exception;

    /**
     * The only method in this client that types its result, declaring the data as a String.
     */
    @RequestMapping(value = "/${openApi.prefix}/sys/identity/v1/getNextIdByAlias", method = RequestMethod.GET, produces = {"application/json; charset=utf-8"})
    CommonResult<String> getNextIdByAlias(@RequestParam(value ="alias") String alias) throws Exception;
}
