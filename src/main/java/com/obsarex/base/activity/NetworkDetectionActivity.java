/*
 * Runs a step-by-step connectivity check on one screen and shows each step as an expandable row
 * with its result lines and a final verdict. The button toggles between starting the check and
 * resetting to a ready list. Starting registers a listener on the shared check manager and calls
 * checkNetwork. Each completion callback marks its row and starts the next step, passing along the
 * region from the network step and the DNS or navigation result, so steps run in the order
 * network, DNS, navigation, server. Which rows exist depends on the unLogin flag and on whether an
 * enterprise id was given.
 */
package com.obsarex.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.R;
import com.obsarex.base.adapter.NetworkDetectionAdapter;
import com.obsarex.base.databinding.ActivityNetworkDetectionBinding;
import com.obsarex.base.entity.NetworkDetectionEntity;
import com.obsarex.base.utils.SpManager;
import com.dradario.network.ConnectCheckManager;
import com.dradario.network.entity.CheckBaseEntity;
import com.dradario.network.entity.CheckDNSEntity;
import com.dradario.network.entity.CheckNavEntity;
import com.dradario.network.entity.CheckNetworkEntity;
import com.dradario.network.entity.CheckServerEntity;
import com.dradario.network.interfaces.ConnectCheckListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络检测
 */
public class NetworkDetectionActivity extends BaseActivity<ActivityNetworkDetectionBinding> {

    /**
     * Read from the intent in initView. On the unLogin path, a non-empty value adds the server
     * row, and the value is passed to checkNav.
     */
    public String enterpriseId;
    /**
     * Selects the path. When true the rows are network, DNS and navigation, plus server if an
     * enterprise id exists. When false the rows are only network and server.
     */
    public boolean unLogin;

    /**
     * The extra keys written here must match the ones initView reads back, or the screen falls
     * back to a null id and false.
     */
    public static void start(Context context, String enterpriseId, boolean unLogin) {
        Intent intent = new Intent(context, NetworkDetectionActivity.class);
        intent.putExtra("enterpriseId", enterpriseId);
        intent.putExtra("unLogin", unLogin);
        context.startActivity(intent);
    }

    /**
     * True while a run started by the button is in progress. onNextClick flips it after acting,
     * and showFinalResult clears it, so the next press after a finished run starts a new check
     * instead of resetting.
     */
    public boolean expanded = false;

    public NetworkDetectionAdapter listAdapter;
    /**
     * Kept from the network step so the later DNS and navigation calls can reuse its region.
     */
    public CheckNetworkEntity networkEntity;

    @Override
    public void initView() {
        // A missing unLogin extra defaults to false, which selects the two-row network and server
        // layout.
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        unLogin = getIntent().getBooleanExtra("unLogin", false);
        setTitle(getString(R.string.network_detection_title));

        // The enterprise label stays in its layout default visibility when the id is null or
        // empty.
        if (!TextUtils.isEmpty(enterpriseId)) {
            mBinding.tvEnterprise.setVisibility(View.VISIBLE);
            mBinding.tvEnterprise.setText(getString(R.string.network_detection_enterprise, enterpriseId));
        }

        // The adapter receives the layout direction so it can mirror its rows for right-to-left
        // locales.
        listAdapter = new NetworkDetectionAdapter(R.layout.item_network_detection, XPopupUtils.isLayoutRtl(this));
        mBinding.rvNetworkDetection.setAdapter(listAdapter);
    }

    @Override
    public void onEvent() {
        click(mIvLeftBack, this::onBackClick);
        click(mBinding.btNext, this::onNextClick);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // Builds the initial idle row list with the start caption. The listener is not registered
        // until startCheck.
        showReady(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen during a run detaches the listener and rebuilds idle rows with the
        // retry caption. expanded is left unchanged, so the next button press runs the reset
        // branch again rather than starting a check.
        if (expanded) {
            showReady(false);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNextClick(View view) {
        // While a run is active, the press aborts it by resetting to the ready state. Otherwise it
        // starts a new run. The toggle afterwards keeps expanded in step with which branch ran.
        if (expanded) {
            showReady(false);
        } else {
            startCheck();
        }
        expanded = !expanded;
    }

    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_title) {
            NetworkDetectionEntity entity = listAdapter.getItem(position);
            // Rows without result lines do not toggle, so an empty row never opens. setData then
            // redraws just that row with its flipped close flag.
            if (entity != null && !entity.getContentList().isEmpty()) {
                entity.setClose(!entity.isClose());
                listAdapter.setData(position, entity);
            }
        }
    }

    /**
     * Drives the check as a chain. Each onCheckComplete marks the finished row and then starts the
     * next step. Row types are 1 network, 2 DNS, 3 navigation and 4 server. The percentage shown
     * is the share of rows finished: 1 of 3 = 33% and 2 of 3 = 66% without an enterprise id, 1 of
     * 4 = 25%, 2 of 4 = 50% and 3 of 4 = 75% with one, and 1 of 2 = 50% on the logged-in path.
     */
    public final ConnectCheckListener listener = new ConnectCheckListener() {
        @Override
        public void onCheckResult(CheckBaseEntity.ConnectCheckResultEntity resultEntity) {
            // Rows are changed on the UI thread because the adapter and views must not be touched
            // from the callback thread. Each result type maps to one message and to the row type
            // it belongs to: 1 network, 2 DNS, 3 navigation, 4 server.
            runOnUiThread(() -> {
                int type = resultEntity.getType();
                if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NETWORK_SUCCESS_PERMISSIONS) {
                    addContent(1, getString(R.string.network_detection_net_permission_success), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NETWORK_SUCCESS_INTERNET) {
                    addContent(1, getString(R.string.network_detection_net_device_success), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NETWORK_SUCCESS_CONNECT) {
                    addContent(1, getString(R.string.network_detection_net_connect_success), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NETWORK_FAIL_PERMISSIONS) {
                    addContent(1, getString(R.string.network_detection_net_permission_fail), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NETWORK_FAIL_INTERNET) {
                    addContent(1, getString(R.string.network_detection_net_device_fail), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NETWORK_FAIL_CONNECT) {
                    addContent(1, getString(R.string.network_detection_net_connect_fail), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_DNS_SUCCESS_MAIN) {
                    addContent(2, getString(R.string.network_detection_dns_main_success), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_DNS_SUCCESS_BACKUP) {
                    addContent(2, getString(R.string.network_detection_dns_sub_success), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_DNS_FAIL_MAIN) {
                    addContent(2, getString(R.string.network_detection_dns_main_fail), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_DNS_FAIL_BACKUP) {
                    addContent(2, getString(R.string.network_detection_dns_sub_fail), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_SUCCESS_NORMAL) {
                    // Successful navigation and server messages include the masked address and the
                    // time taken, turned into a string by concatenating with an empty string.
                    addContent(3, getString(R.string.network_detection_nav_success, resultEntity.getHideUrl(), resultEntity.getTimeConsuming() + ""), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_SUCCESS_FALLBACK) {
                    addContent(3, getString(R.string.network_detection_nav_fallback_success, resultEntity.getHideUrl(), resultEntity.getTimeConsuming() + ""), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_FAIL_NORMAL_DISABLED) {
                    addContent(3, getString(R.string.network_detection_nav_fail_disabled, resultEntity.getHideUrl()), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_FAIL_NORMAL_TIMEOUT) {
                    addContent(3, getString(R.string.network_detection_nav_fail_timeout, resultEntity.getHideUrl()), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_FAIL_NORMAL_STATE_CODE) {
                    // Status-code failures put the returned code into the message in place of a
                    // time.
                    addContent(3, getString(R.string.network_detection_nav_fail_error, resultEntity.getHideUrl(), resultEntity.getStatusCode()), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_FAIL_FALLBACK_DISABLED) {
                    addContent(3, getString(R.string.network_detection_nav_fallback_fail_disabled, resultEntity.getHideUrl()), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_FAIL_FALLBACK_TIMEOUT) {
                    addContent(3, getString(R.string.network_detection_nav_fallback_fail_timeout, resultEntity.getHideUrl()), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_NAV_FAIL_FALLBACK_STATE_CODE) {
                    addContent(3, getString(R.string.network_detection_nav_fallback_fail_error, resultEntity.getHideUrl(), resultEntity.getStatusCode()), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_SERVER_SUCCESS) {
                    addContent(4, getString(R.string.network_detection_server_success, resultEntity.getHideUrl(), resultEntity.getTimeConsuming() + ""), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_SERVER_UNCONNECT) {
                    addContent(4, getString(R.string.network_detection_server_fail_disabled, resultEntity.getHideUrl()), resultEntity.isSuccess());
                } else if (type == CheckBaseEntity.ConnectCheckResultEntity.TYPE_SERVER_KEY) {
                    // Any result type not listed here adds nothing to the rows.
                    addContent(4, getString(R.string.network_detection_server_fail_key, resultEntity.getHideUrl()), resultEntity.isSuccess());
                }
            });
        }

        @Override
        public void onCheckComplete(CheckBaseEntity entity) {
            if (entity instanceof CheckNetworkEntity) {
                // Stored before any later step is started, because the DNS and navigation branches
                // below read its region.
                networkEntity = (CheckNetworkEntity) entity;
                updateState(listAdapter.getPositionByType(1));
                // Not logged in: the DNS row is replaced with a new entity in state 1, and the DNS
                // check starts for the detected region.
                if (unLogin) {
                    listAdapter.replaceByType(2, new NetworkDetectionEntity(2, getString(R.string.network_detection_domain_name_resolution), 1, true));
                    if (TextUtils.isEmpty(enterpriseId)) {
                        mBinding.tvType.setText(getString(R.string.network_detection_loading, "33%"));
                        highlightPercent("33%", R.color.colorPrimary);
                    } else {
                        mBinding.tvType.setText(getString(R.string.network_detection_loading, "25%"));
                        highlightPercent("25%", R.color.colorPrimary);
                    }
                    ConnectCheckManager.getInstance().checkDns(networkEntity.getRegion());
                } else {
                    // Logged in: the DNS and navigation steps are skipped. The server row is
                    // replaced with a new entity in state 1, and the server list comes from the
                    // stored boot info.
                    listAdapter.replaceByType(4, new NetworkDetectionEntity(4, getString(R.string.network_detection_server_connection), 1, true));
                    mBinding.tvType.setText(getString(R.string.network_detection_loading, "50%"));
                    highlightPercent("50%", R.color.colorPrimary);
                    ConnectCheckManager.getInstance().checkServer(SpManager.getInstance().getBootInfo().getIMServerListEntity());
                }
            } else if (entity instanceof CheckDNSEntity) {
                CheckDNSEntity dnsEntity = (CheckDNSEntity) entity;
                // The DNS result is handed straight to checkNav together with the enterprise id
                // and region, so navigation cannot start before DNS completes.
                updateState(listAdapter.getPositionByType(2));
                listAdapter.replaceByType(3, new NetworkDetectionEntity(3, getString(R.string.network_detection_navigation_connection), 1, true));
                if (TextUtils.isEmpty(enterpriseId)) {
                    mBinding.tvType.setText(getString(R.string.network_detection_loading, "66%"));
                    highlightPercent("66%", R.color.colorPrimary);
                } else {
                    mBinding.tvType.setText(getString(R.string.network_detection_loading, "50%"));
                    highlightPercent("50%", R.color.colorPrimary);
                }
                ConnectCheckManager.getInstance().checkNav(enterpriseId, networkEntity.getRegion(), dnsEntity.getDnsResult());
            } else if (entity instanceof CheckNavEntity) {
                CheckNavEntity navEntity = (CheckNavEntity) entity;
                updateState(listAdapter.getPositionByType(3));
                // Without an enterprise id there is no server row, so navigation is the last step
                // and the verdict is shown here.
                if (TextUtils.isEmpty(enterpriseId)) {
                    showFinalResult();
                } else {
                    listAdapter.replaceByType(4, new NetworkDetectionEntity(4, getString(R.string.network_detection_server_connection), 1, true));
                    mBinding.tvType.setText(getString(R.string.network_detection_loading, "75%"));
                    highlightPercent("75%", R.color.colorPrimary);
                    // With an enterprise id, the servers to test come from the navigation result
                    // rather than from stored boot info.
                    ConnectCheckManager.getInstance().checkServer(navEntity.getNavResult());
                }
            } else if (entity instanceof CheckServerEntity) {
                // Last step on both paths that include a server row.
                updateState(listAdapter.getPositionByType(4));
                showFinalResult();
            }
        }
    };

    /**
     * The listener is removed first so that callbacks from an abandoned run no longer change these
     * rows. Every row is built fresh with state 0 and closed, which drops earlier result lines.
     */
    public final void showReady(boolean first) {
        ConnectCheckManager.getInstance().setListener(null);

        List<NetworkDetectionEntity> sourceData = new ArrayList<>();
        sourceData.add(new NetworkDetectionEntity(1, getString(R.string.network_detection_net_connection_status), 0, true));
        // Worked row counts: not logged in without an id gives 3 rows (1,2,3), with an id gives 4
        // rows (1,2,3,4), and logged in gives 2 rows (1,4). The type-1 row is always first, which
        // updateState relies on.
        if (unLogin) {
            sourceData.add(new NetworkDetectionEntity(2, getString(R.string.network_detection_domain_name_resolution), 0, true));
            sourceData.add(new NetworkDetectionEntity(3, getString(R.string.network_detection_navigation_connection), 0, true));
            if (!TextUtils.isEmpty(enterpriseId)) {
                sourceData.add(new NetworkDetectionEntity(4, getString(R.string.network_detection_server_connection), 0, true));
            }
        } else {
            sourceData.add(new NetworkDetectionEntity(4, getString(R.string.network_detection_server_connection), 0, true));
        }

        listAdapter.setList(sourceData);
        mBinding.tvResult.setText(getString(R.string.network_detection_title));
        mBinding.tvType.setText(getString(R.string.network_detection_ready));
        // first is true only for the initial setup. Every later reset, whether from the button or
        // onPause, shows the retry caption.
        if (first) {
            mBinding.btNext.setText(getString(R.string.network_detection_start));
        } else {
            mBinding.btNext.setText(getString(R.string.network_detection_retry));
        }
    }

    public final void showFinalResult() {
        // Clearing the flag makes the next button press start a new check instead of resetting.
        expanded = false;
        // The count comes from the adapter's own tally over the current rows, so rows absent on
        // this path cannot add to it.
        int count = listAdapter.getErrorCount();
        if (0 == count) {
            mBinding.ivImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_network_detection_success));
            mBinding.tvType.setText(getString(R.string.network_detection_good));
            mBinding.tvResult.setText(getString(R.string.network_detection_result_good));
        } else {
            mBinding.ivImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_network_detection_error));
            mBinding.tvType.setText(getString(R.string.network_detection_bad, count + ""));
            mBinding.tvResult.setText(getString(R.string.network_detection_result_bad));
            // The count string is highlighted the same way as a percentage. For example, a count
            // of 2 styles the first "2" in the text in the error color.
            highlightPercent(count + "", R.color.color_F93A2F);
        }
        mBinding.btNext.setText(getString(R.string.network_detection_retry));
    }

    /**
     * Sets a row's final state: 2 if it passed, 3 otherwise.
     */
    public final void updateState(int index) {
        // Guards against -1 from getPositionByType when the row type is not on the current path.
        if (index < 0 || index >= listAdapter.getItemCount()) {
            return;
        }
        NetworkDetectionEntity entity = listAdapter.getItem(index);
        if (entity != null) {
            // Index 0 is always the network row, and it passes only if every line succeeded. Every
            // other row passes if any line succeeded, so a DNS row with a failed main and a
            // successful backup still counts as passed.
            boolean success = index == 0 ? entity.allSuccess() : entity.hasSuccess();
            entity.setState(success ? 2 : 3);
            listAdapter.setData(index, entity);
        }
    }

    /**
     * Appends one message and its pass flag to the row of the given type. Results for a type that
     * has no row, such as server results on a path without a server row, are dropped.
     */
    public final void addContent(int type, String content, boolean result) {
        int position = listAdapter.getPositionByType(type);
        if (-1 != position) {
            NetworkDetectionEntity entity = listAdapter.getItem(position);
            if (entity != null) {
                entity.addContent(new Pair<>(content, result));
                listAdapter.setData(position, entity);
            }
        }
    }

    /**
     * Rebuilds the status text so that the first occurrence of the given string is bold and
     * colored, with the text before and after copied unchanged. This must be called right after
     * tvType gets its plain text, because it reads that text back.
     */
    public final void highlightPercent(String percent, @ColorRes int colorResId) {
        String content = mBinding.tvType.getText().toString();
        // Example: if the text reads "Checking 33%", index is 9, the prefix is "Checking ", and
        // the span covers characters 9 to 12.
        int index = content.indexOf(percent);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(content.substring(0, index));
        int percentStart = spannableString.length();
        spannableString.append(percent);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(colorResId));
        spannableString.setSpan(foregroundColorSpan, percentStart, percentStart + percent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), percentStart, percentStart + percent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The remainder starts right after the matched string, so the text that follows keeps its
        // original characters without styling.
        spannableString.append(content.substring(index + percent.length()));
        mBinding.tvType.setText(spannableString);
    }

    /**
     * Resets the current rows in place and starts the chain with the network step.
     */
    public final void startCheck() {
        // The listener is registered before checkNetwork so that even the earliest results and the
        // completion callback reach this screen.
        ConnectCheckManager.getInstance().setListener(listener);
        mBinding.ivImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_network_detection));
        mBinding.btNext.setText(getString(R.string.network_detection_quit));
        List<NetworkDetectionEntity> sourceData = listAdapter.getData();
        for (int i = 0; i < sourceData.size(); i++) {
            sourceData.get(i).clearContent();
            // Only the network row begins in state 1, because it is the step about to run. The
            // other rows stay at 0 until the previous step's completion replaces them with state-1
            // entities.
            if (sourceData.get(i).getType() == 1) {
                sourceData.get(i).setState(1);
            } else {
                sourceData.get(i).setState(0);
            }
            sourceData.get(i).setClose(true);
        }
        listAdapter.setList(sourceData);
        // Starts the first step. Each later step is started from onCheckComplete.
        ConnectCheckManager.getInstance().checkNetwork();
    }

}
