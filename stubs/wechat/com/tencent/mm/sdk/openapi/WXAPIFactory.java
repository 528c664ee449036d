/*
 * Stand-in for the WeChat SDK's WXAPIFactory and for WeChat itself (billing: no payment is made).
 * A pay request is answered as cancelled by the user (errCode -2) unless a test's own call to
 * setNextPaid(true) came before it; WeChat's answer reaches the app as WeChat's would: it starts
 * the app's <package>.wxapi.WXPayEntryActivity with an intent that handleIntent turns into onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    private static final String TYPE = "wxapi_command_type";
    private static final String ERR_CODE = "wxapi_errcode";
    private static final String ERR_STR = "wxapi_errstr";
    private static final String TRANSACTION = "wxapi_transaction";
    private static final String PREPAY_ID = "wxapi_prepayid";
    private static final String EXT_DATA = "wxapi_extdata";

    private static boolean nextPaid;

    private WXAPIFactory() {
    }

    /** For tests only: the next pay request is answered paid; later ones unpaid again. */
    public static void setNextPaid(boolean paid) {
        nextPaid = paid;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        final Context app = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                PayReq pay = (PayReq) req;
                boolean paid = nextPaid;
                nextPaid = false;
                String pkg = app.getPackageName();
                Intent answer = new Intent()
                        .setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(TYPE, pay.getType())
                        .putExtra(ERR_CODE, paid ? 0 : -2)
                        .putExtra(ERR_STR, paid ? "" : "user cancelled")
                        .putExtra(TRANSACTION, pay.transaction)
                        .putExtra(PREPAY_ID, pay.prepayId)
                        .putExtra(EXT_DATA, pay.extData);
                app.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(TYPE, 0) != PayReq.TYPE) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                resp.errStr = intent.getStringExtra(ERR_STR);
                resp.transaction = intent.getStringExtra(TRANSACTION);
                resp.prepayId = intent.getStringExtra(PREPAY_ID);
                resp.extData = intent.getStringExtra(EXT_DATA);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
