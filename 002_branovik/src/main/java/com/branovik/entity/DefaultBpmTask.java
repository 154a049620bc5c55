package com.branovik.entity;

/**
 * 流程任务（仅作查询条件的类型参数）
 */
public class DefaultBpmTask {
}
