/*
 * Wraps four read-only queries against the user-center Feign client (users, organizations, jobs
 * and posts), each taking the same sync query object and returning a paged CommonResult. Every
 * method follows one pattern: call getToken from the base service first, then look up
 * UCFeignClient in the Spring context and call it, and finally clear the thread-bound token in a
 * finally block.
 */
package com.branovik.sdk.feign.service;

import cn.hutool.extra.spring.SpringUtil;

import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.UCFeignClient;
import com.branovik.sdk.feign.properties.EipSdkProperty;
import com.branovik.vo.OrgJobVo;
import com.branovik.vo.OrgPostVo;
import com.branovik.vo.OrgVo;
import com.branovik.vo.PageList;
import com.branovik.vo.SimSyncVo;
import com.branovik.vo.UserVo;

public class EipUcSdkService extends EipSdkService {

    public EipUcSdkService(EipSdkProperty eipSdkProperty) {
        super(eipSdkProperty);
    }


    /**
     * 查询企业用户数据
     * @param queryVo 同步数据查询参数
     * @return
     */
    public CommonResult<PageList<UserVo>> usersQuery(SimSyncVo queryVo) throws Exception {
        // The finally block clears the token even when the lookup or remote call throws, so a
        // pooled thread never carries this call's token into unrelated work.
        try {
            // 设置到线程变量
            getToken();
            // The client is fetched from the Spring context on every call rather than held in a
            // field; the constructor receives only the SDK property.
            UCFeignClient ucFeignClient = SpringUtil.getBean(UCFeignClient.class);
            return ucFeignClient.usersQuery(queryVo);
        }finally {
            // 解决线程复用，下次线程重新读取token
            clearThreadToken();
        }
    }


    /**
     * 查询企业组织数据
     * @param queryVo 同步数据查询参数
     * @return
     */
    public CommonResult<PageList<OrgVo>> orgsQuery(SimSyncVo queryVo) throws Exception{
        try {
            // 设置到线程变量
            getToken();
            UCFeignClient ucFeignClient = SpringUtil.getBean(UCFeignClient.class);
            return ucFeignClient.orgsQuery(queryVo);
        }finally {
            // 解决线程复用，下次线程重新读取token
            clearThreadToken();
        }
    }


    /**
     * 查询企业职务数据
     * @param queryVo 同步数据查询参数
     * @return
     */
    public CommonResult<PageList<OrgJobVo>> jobsQuery(SimSyncVo queryVo) throws Exception{
        try {
            // 设置到线程变量
            getToken();
            UCFeignClient ucFeignClient = SpringUtil.getBean(UCFeignClient.class);
            return ucFeignClient.jobsQuery(queryVo);
        }finally {
            // 解决线程复用，下次线程重新读取token
            clearThreadToken();
        }
    }


    /**
     * 查询企业岗位设置数据
     * @param queryVo 同步数据查询参数
     * @return
     */
    public CommonResult<PageList<OrgPostVo>> postsQuery(SimSyncVo queryVo) throws Exception{
        try {
            // 设置到线程变量
            getToken();
            UCFeignClient ucFeignClient = SpringUtil.getBean(UCFeignClient.class);
            return ucFeignClient.postsQuery(queryVo);
        }finally {
            // 解决线程复用，下次线程重新读取token
            clearThreadToken();
        }
    }


}
