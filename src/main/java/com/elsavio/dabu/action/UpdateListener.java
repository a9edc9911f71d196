/*
 * Adapter that hands the asynchronous version-check result to UpdateChecker.onResponse unchanged,
 * so that method can stay package-private.
 */
package com.elsavio.dabu.action;

import com.elsavio.dabu.bean.VersionResponse;
import com.elsavio.ibase.task.core.OnRequestListener;

final class UpdateListener implements OnRequestListener<VersionResponse> {

    private final UpdateChecker checker;

    private UpdateListener(UpdateChecker checker) {
        this.checker = checker;
    }

    /**
     * 创建把请求结果转发给UpdateChecker的监听器
     */
    public static OnRequestListener<VersionResponse> create(UpdateChecker checker) {
        return new UpdateListener(checker);
    }

    @Override
    public void onResult(int code, boolean success, VersionResponse result, String msg) {
        // All four values pass through; UpdateChecker uses only success and result.
        checker.onResponse(code, success, result, msg);
    }
}
