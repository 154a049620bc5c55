/*
 * Declares a client for the UC service, named by eip.sdk.uc-service or eip-uc by default: it
 * fetches an API token and queries the users, orgs, jobs and posts to synchronise.
 */
package com.branovik.sdk.feign;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.config.SdkFeinConfig;
import com.branovik.sdk.feign.exception.UCFeignFallBackException;
import com.branovik.vo.OrgJobVo;
import com.branovik.vo.OrgPostVo;
import com.branovik.vo.OrgVo;
import com.branovik.vo.PageList;
import com.branovik.vo.SimSyncVo;
import com.branovik.vo.UserVo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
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

    @RequestMapping(value = "/${eip.sdk.api-prefix}/uc/sync/v1/usersQuery", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult<PageList<UserVo>> usersQuery(@RequestBody SimSyncVo queryVo);

    @RequestMapping(value = "/${eip.sdk.api-prefix}/uc/sync/v1/orgsQuery", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult<PageList<OrgVo>> orgsQuery(@RequestBody SimSyncVo queryVo);

    @RequestMapping(value = "/${eip.sdk.api-prefix}/uc/sync/v1/jobsQuery", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult<PageList<OrgJobVo>> jobsQuery(@RequestBody SimSyncVo queryVo);

    @RequestMapping(value = "/${eip.sdk.api-prefix}/uc/sync/v1/postsQuery", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    CommonResult<PageList<OrgPostVo>> postsQuery(@RequestBody SimSyncVo queryVo);
}
