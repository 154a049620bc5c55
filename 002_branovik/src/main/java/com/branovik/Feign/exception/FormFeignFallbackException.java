/*
 * Gives FormFeignClient a fallback: when a call through that client fails, Spring Cloud OpenFeign
 * can ask this component for a replacement built from the failure cause. create returns a new
 * anonymous client for each cause, and all eight of its methods follow one pattern. Each logs the
 * cause's message at error level and returns a CommonResult marked false, with the message
 * appended to its text and null as its data. No request argument is read, whether it is the query
 * filter, the draft or the optional paging values, so nothing is retried or stored.
 */
package com.branovik.Feign.exception;

import com.branovik.Feign.FormFeignClient;
import com.branovik.entity.CommonResult;
import com.branovik.entity.query.QueryFilter;
import com.branovik.vo.DataTemplateQueryVo;
import com.branovik.vo.FormDataTemplateDraftVo;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

@Component
public class FormFeignFallbackException implements FallbackFactory<FormFeignClient> {  //服务降级处理
    /**
     * This logger is held per instance rather than static, and every client built by this factory
     * instance logs through it.
     */
    private final Logger logger = LoggerFactory.getLogger(FormFeignFallbackException.class);

    @Override
    public FormFeignClient create(Throwable throwable) {
        // Each returned client keeps a reference to throwable, so its methods always report the
        // cause of the failure that created it; a null message shows up as the text null in both
        // the log and the result.
        return new FormFeignClient() {
            @Override
            public CommonResult listToJson(QueryFilter queryFilter) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-form服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult<String> boSaveDraft(FormDataTemplateDraftVo dataTemplateDraftVo) throws Exception{
                logger.error("调用eip-form服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-form服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult previewDesignVue(String formId) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-form服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getFormById(String id) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-form服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult doQuery(Optional<String> alias, Optional<String> queryData, Optional<Integer> page)throws Exception  {
                logger.error("调用eip-form服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-form服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getTreeData(String alias, String mapParam) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-form服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult getBpmDataTemplateInfo(String alias, Optional<Boolean> needDisplayFileds) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-form服务失败，失败原因"+throwable.getMessage(),null);
            }

            @Override
            public CommonResult listJson(DataTemplateQueryVo dataTemplateQueryVo) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}",throwable.getMessage());
                return new CommonResult(false,"调用eip-form服务失败，失败原因"+throwable.getMessage(),null);
            }
        };
    }
}
