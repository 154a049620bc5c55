/*
 * Relative endpoint paths: the token path is appended straight to the auth address, while the rest
 * go through AppProperty.getRequestUrl; agree, back and oppose all share COMPLETE_URL.
 */
package com.branovik.sdk.constants;

public interface APIConstant {
    String GET_TOKEN_URL = "/apiManager/getToken";

    String START_URL = "/runtime/instance/v1/start";

    String SAVE_DRAFT_URL = "/runtime/instance/v1/saveDraft";

    String COMPLETE_URL = "/runtime/task/v1/complete";

    String FORBIDDEN_URL = "/runtime/instance/v1/forbiddenInstance";

    String UN_FORBIDDEN_URL = "/runtime/instance/v1/unForbiddenInstance";

    String DO_END_PROCESS_URL = "/runtime/instance/v1/doEndProcess";

    String DELEGATE__URL = "/runtime/task/v1/delegate";
}
