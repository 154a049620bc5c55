/*
 * Runs workflow calls with an access token held in a thread-local for the calling thread. Each
 * public operation first calls getToken, which builds a key from the configured system code,
 * secret key and account, and then either reuses a cached token or fetches one through
 * UCFeignClient, placing it where getThreadToken can read it. The operation then runs, either a
 * BpmRuntimeFeignClient call or a caller's Supplier, and a finally block clears the thread-local
 * whatever the outcome. Tokens are shared across threads through the Caffeine cache, while the
 * thread-local lasts for one call.
 */
package com.branovik.sdk.feign.service;

import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.spring.SpringUtil;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.branovik.entity.CommonResult;
import com.branovik.sdk.feign.BpmRuntimeFeignClient;
import com.branovik.sdk.feign.UCFeignClient;
import com.branovik.sdk.feign.properties.EipSdkProperty;
import com.branovik.vo.DoNextParamObjectVo;
import com.branovik.vo.StartFlowParamObjectVo;
import com.branovik.vo.StartResult;

import java.util.StringJoiner;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class EipSdkService {

    EipSdkProperty eipSdkProperty;

    /**
     * Static, so the value set by any instance is read through the static getThreadToken; it holds
     * a token only between getToken and clearThreadToken on the same thread.
     */
    private static final ThreadLocal<String> threadLocalToken = new ThreadLocal<>();

    private static final String UNDERLINE = "_";

    /**
     * Maps keys of the form sysCode_secretKey_account to tokens and is shared by every thread
     * using this instance.
     */
    private final Cache<String, String> tokenCache;

    public EipSdkService(EipSdkProperty eipSdkProperty){
        this.eipSdkProperty = eipSdkProperty;
        // With a tokenTimeout of 1800, a key is fetched again at most once every half hour. Past
        // 10000 keys, the cache evicts entries.
        tokenCache = Caffeine.newBuilder()
                .expireAfterWrite(eipSdkProperty.getTokenTimeout(), TimeUnit.SECONDS)
                .maximumSize(10000)
                .build();
    }

    /**
     * 发起流程
     */
    public StartResult start(StartFlowParamObjectVo startFlowParamObjectVo) throws Exception{
        try {
            // A null or empty account fails before any remote call, and the finally block still
            // clears the thread-local.
            if(StrUtil.isEmptyIfStr(startFlowParamObjectVo.getAccount())){
                throw new RuntimeException("发起人帐号没有设置");
            }
            // The request always carries the configured system code, replacing any value the
            // caller set.
            startFlowParamObjectVo.setSysCode(eipSdkProperty.getSysCode());
            getToken(eipSdkProperty.getSysCode(), eipSdkProperty.getSecretKey(), startFlowParamObjectVo.getAccount());
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            return bpmRuntimeFeignClient.start(startFlowParamObjectVo);
        }finally {
            // Clearing in finally keeps a pooled thread from carrying this user's token into a
            // later, unrelated call.
            clearThreadToken();
        }
    }

    /**
     * 当前节点流转
     */
    public CommonResult<String> complete(DoNextParamObjectVo doNextParamObjectVo) throws Exception{
        try {
            if(StrUtil.isEmptyIfStr(doNextParamObjectVo.getAccount())){
                throw new RuntimeException("审批人帐号没有设置");
            }
            getToken(eipSdkProperty.getSysCode(), eipSdkProperty.getSecretKey(), doNextParamObjectVo.getAccount());
            BpmRuntimeFeignClient bpmRuntimeFeignClient = SpringUtil.getBean(BpmRuntimeFeignClient.class);
            // Unlike start, this leaves the sysCode on the VO as the caller set it.
            return bpmRuntimeFeignClient.complete(doNextParamObjectVo);
        }finally {
            clearThreadToken();
        }
    }

    /**
     * 流程操作
     * @param currentUserAccount 当前操作人员帐号
     * @param supplier 业务逻辑
     * @param <T> 流程业务逻辑数据返回
     */
    public <T> T execute(String currentUserAccount, Supplier<T> supplier) throws Exception{
        try{
            getToken(eipSdkProperty.getSysCode(), eipSdkProperty.getSecretKey(), currentUserAccount);
            return supplier.get();
        }finally {
            clearThreadToken();
        }
    }

    /**
     * 流程操作
     * @param currentUserAccount 当前操作人员帐号
     * @param supplier 业务逻辑
     * @param exceptionHandler 处理异常的回调
     * @param <T> 业务自己定义的类型
     */
    public <T> T execute(String currentUserAccount, Supplier<T> supplier, Consumer<Exception> exceptionHandler) throws Exception{
        T t = null;
        try{
            // If this or the supplier throws, the exception goes to exceptionHandler and the method
            // returns null. An exception thrown by exceptionHandler itself propagates after the
            // finally block.
            getToken(eipSdkProperty.getSysCode(), eipSdkProperty.getSecretKey(), currentUserAccount);
            t = supplier.get();
            return t;
        }catch (Exception e){
            exceptionHandler.accept(e);
        }finally {
            clearThreadToken();
        }
        return t;
    }

    public void getToken(String sysCode, String secretKey, String account){
        // With sysCode "A", secretKey "k" and account "u1", the key is "A_k_u1"; a null part is
        // joined as the text "null".
        StringJoiner stringJoiner = new StringJoiner(UNDERLINE);
        stringJoiner.add(sysCode);
        stringJoiner.add(secretKey);
        stringJoiner.add(account);
        String cachedToken = setThreadTokenFromCache(stringJoiner.toString());
        // A cache hit has already set the thread-local inside setThreadTokenFromCache, so only a
        // miss reaches the remote token service.
        if(StrUtil.isEmptyIfStr(cachedToken)){
            UCFeignClient ucFeignClient = SpringUtil.getBean(UCFeignClient.class);
            CommonResult apiToken = ucFeignClient.getApiToken(sysCode, secretKey, account);
            // A failed state throws before anything is cached, so the next call tries the fetch
            // again.
            if(!apiToken.getState()){
                throw new RuntimeException("获取token失败,请检查配置");
            }
            tokenCache.put(stringJoiner.toString(), String.valueOf(apiToken.getValue()));
            // Reads back the entry just stored, so the thread-local is set by the same path that
            // serves cache hits.
            setThreadTokenFromCache(stringJoiner.toString());
        }
    }

    /**
     * Takes the system code and secret key from the properties; the subclasses call this overload.
     */
    public void getToken(String currentUserAccount){
        this.getToken(eipSdkProperty.getSysCode(), eipSdkProperty.getSecretKey(), currentUserAccount);
    }

    /**
     * Only reads the cache. It sets the thread-local just for a non-empty value and returns the
     * value either way, or null on a miss.
     */
    private String setThreadTokenFromCache(String key){
        String cachedToken = tokenCache.getIfPresent(key);
        if(StrUtil.isNotEmpty(cachedToken)){
            threadLocalToken.set(cachedToken);
        }
        return cachedToken;
    }

    /**
     * The token of the configured system code and secret key with an empty account.
     */
    public void getToken(){
        this.getToken("");
    }

    public void clearThreadToken(){
        threadLocalToken.remove();
    }

    /**
     * Static, so code without a reference to this service can read the current thread's token; it
     * returns null outside an operation.
     */
    public static String getThreadToken(){
        return threadLocalToken.get();
    }

}
