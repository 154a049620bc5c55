/*
 * Supplies the fallback for FormFeignClient: create receives the failure that ended a call and
 * returns an implementation whose every method logs that failure's message. Each method returns a
 * CommonResult with success false, a message made of a fixed prefix plus the cause's message, and
 * null data. No method throws or reads its arguments, so callers see the failure only through the
 * result's success flag.
 */
package com.branovik.sdk.feign.exception;

import com.branovik.entity.CommonResult;
import com.branovik.entity.query.QueryFilter;
import com.branovik.sdk.feign.FormFeignClient;
import com.branovik.vo.DataTemplateQueryVo;
import com.branovik.vo.FormDataTemplateDraftVo;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

@Component
public class FormFeignFallbackException implements FallbackFactory<FormFeignClient> {

    /**
     * This logger is an instance field rather than static as in the other factories, but behaviour
     * is the same because getLogger returns the logger registered under this class name.
     */
    private final Logger logger = LoggerFactory.getLogger(FormFeignFallbackException.class);
    /**
     * Every call builds a new anonymous client bound to the given throwable, so each failure is
     * reported with its own cause.
     */
    @Override
    public FormFeignClient create(Throwable throwable) {
        return new FormFeignClient() {
            @Override
            public CommonResult listToJson(QueryFilter queryFilter) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-form服务失败，失败原因" + throwable.getMessage(), null);
            }

            // Even for this String-typed result the data is null, never an empty string.
            @Override
            public CommonResult<String> boSaveDraft(FormDataTemplateDraftVo dataTemplateDraftVo) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-form服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult previewDesignVue(String formId) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-form服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult getFormById(String id) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-form服务失败，失败原因" + throwable.getMessage(), null);
            }

            // The Optional alias, query data and page are ignored, so empty and present values
            // produce the same failed result.
            @Override
            public CommonResult doQuery(Optional<String> alias, Optional<String> queryData, Optional<Integer> page) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-form服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult getTreeData(String alias, String mapParam) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-form服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult getBpmDataTemplateInfo(String alias, Optional<Boolean> needDisplayFileds) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-form服务失败，失败原因" + throwable.getMessage(), null);
            }

            @Override
            public CommonResult listJson(DataTemplateQueryVo dataTemplateQueryVo) throws Exception {
                logger.error("调用eip-form服务失败，失败原因，{}", throwable.getMessage());
                return new CommonResult<>(false, "调用eip-form服务失败，失败原因" + throwable.getMessage(), null);
            }
        };
    }
}
