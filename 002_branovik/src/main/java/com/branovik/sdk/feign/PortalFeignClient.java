package com.branovik.sdk.feign;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.config.SdkFeinConfig;
import com.branovik.sdk.feign.exception.PortalFeignFallbackException;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 门户服务深远程调用
 */
@FeignClient(name = "${eip.sdk.portal-service:eip-portal}", contextId = "api-manager-eip-portal", fallbackFactory = PortalFeignFallbackException.class, configuration = {SdkFeinConfig.class})
public interface PortalFeignClient {

    /**
     * 根据类型获取树形结构数据
     * @param typeKey
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/sys/sysType/v1/getTypesByKey", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult getTypesByKey(@RequestParam("typeKey") String typeKey) throws Exception;


    /**
     * 根据别名获取
     * @param alias
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/${eip.sdk.api-prefix}/sys/identity/v1/getNextIdByAlias", produces = {
            MediaType.APPLICATION_JSON_VALUE + "; charset=utf-8"}, method = RequestMethod.GET)
    CommonResult<String> getNextIdByAlias(@RequestParam("alias") String alias) throws Exception;
}
