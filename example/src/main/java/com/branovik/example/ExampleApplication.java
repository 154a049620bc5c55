/*
 * Boots a Spring context with the SDK enabled, then starts the same "leave" flow twice: once
 * through BpmHttpService, which takes the account as a separate argument, and once through the
 * bean named eipSdkService, whose request object carries the account itself.
 */
package com.branovik.example;

import com.branovik.sdk.annotation.EnabledSDK;
import com.branovik.sdk.commom.SDKResult;
import com.branovik.sdk.feign.service.EipSdkService;
import com.branovik.sdk.param.StartFlowParamObject;
import com.branovik.sdk.service.BpmHttpService;
import com.branovik.vo.StartFlowParamObjectVo;
import com.branovik.vo.StartResult;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Starts a flow through each part of the SDK for the account given as the first argument, prints
 * both results and ends.
 */
@SpringBootApplication
@EnabledSDK
public class ExampleApplication {

    public static void main(String[] args) throws Exception {
        // Read before Spring starts, so a run without arguments fails at once with
        // ArrayIndexOutOfBoundsException.
        String account = args[0];
        // Closing the context in try-with-resources stops its beans, so the program ends after
        // both calls.
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args)) {
            StartFlowParamObject startFlowParamObject = new StartFlowParamObject();
            startFlowParamObject.setFlowKey("leave");
            // The two business keys differ so that the instances started by each call can be told
            // apart.
            startFlowParamObject.setBusinessKey("http-1");
            SDKResult<String> httpResult = context.getBean(BpmHttpService.class).start(account, startFlowParamObject);
            System.out.println("BpmHttpService.start: state=" + httpResult.getState() + ", instance=" + httpResult.getValue());

            StartFlowParamObjectVo startFlowParamObjectVo = new StartFlowParamObjectVo();
            startFlowParamObjectVo.setAccount(account);
            startFlowParamObjectVo.setFlowKey("leave");
            startFlowParamObjectVo.setBusinessKey("feign-1");
            StartResult feignResult = context.getBean("eipSdkService", EipSdkService.class).start(startFlowParamObjectVo);
            System.out.println("EipSdkService.start: state=" + feignResult.getState() + ", instance=" + feignResult.getInstId());
        }
    }
}
