/*
 * Handles a sign request result on the fragment: on either accepted outcome it shows a toast,
 * disables the sign button and saves the current date under user_sign.
 */
package com.elsavio.dabu.ui;

import com.elsavio.dabu.bean.SignEntity;
import com.elsavio.ibase.task.core.OnRequestListener;
import com.elsavio.ibase.util.SpHelper;

import java.util.Date;

class PersonalSignResultHandler implements OnRequestListener {
    final MainPersonalFragment fragment;

    PersonalSignResultHandler(final MainPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int reqCode, final boolean isSuccess, final Object entity, final String message) {
        handleSignResponse(reqCode, isSuccess, (SignEntity) entity, message);
    }

    public void handleSignResponse(final int reqCode, final boolean isSuccess, final SignEntity entity, final String message) {
        // Skips everything once the fragment is unusable or detached, so its views and prefs are
        // not touched.
        if (!fragment.isUsable() || fragment.isDetached()) {
            return;
        }
        if (isSuccess && entity != null) {
            if (entity.codeSuccess() && entity.incodeSuccess()) {
                fragment.showToast("签到成功");
                fragment.signButton.setEnabled(false);
                SpHelper.spPut(fragment.prefs, "user_sign", fragment.dateFormat.format(new Date()));
            } else if ("9999".equals(entity.getCode()) && "9612".equals(entity.getInnercode())) {
                fragment.showToast("已签过到");
                fragment.signButton.setEnabled(false);
                SpHelper.spPut(fragment.prefs, "user_sign", fragment.dateFormat.format(new Date()));
            }
        } else {
            // Reached only when the request failed or the entity is null; a successful response
            // matching neither case shows nothing.
            fragment.showToast("签到失败");
        }
    }
}
