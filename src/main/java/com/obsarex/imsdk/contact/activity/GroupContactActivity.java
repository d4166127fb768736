/*
 * Lists a group's members and, depending on the operateType intent extra, opens a member's
 * details, hands group ownership to one member, or lets the user pick several members to make
 * admin or to mute for a chosen time. initView reads the intent extras, sets the title and header
 * button, builds the adapter and starts the member fetch. onEvent wires up search, clear, back,
 * the header button and row clicks. The fetched, filtered list is kept in members and restored
 * when the search box is emptied, while search results go straight to the adapter. In types 2 and
 * 3, submissions use only checked members that are not disabled, via collectSelectableUids, and a
 * successful submit sets RESULT_OK and closes the screen.
 */
package com.obsarex.imsdk.contact.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.utils.UiModeUtil;
import com.obsarex.base.view.ShowDialog;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.adapter.ForbidDialogAdapter;
import com.obsarex.imsdk.contact.adapter.GroupContactAdapter;
import com.obsarex.imsdk.contact.api.GroupSaveMemberForbidApi;
import com.obsarex.imsdk.contact.api.GroupSetOrRemoveManagerApi;
import com.obsarex.imsdk.contact.api.GroupTransferKingApi;
import com.obsarex.imsdk.contact.databinding.ActivityGroupContactBinding;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.obsarex.jimsdk.jetim.JIMSdk;
import com.obsarex.jimsdk.utils.BusinessCodeManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.http.model.ResponseClass;
import com.drasano.Logger;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.callback.interfaces.GroupGetMemberListener;
import com.owen.im.callback.interfaces.SearchMemberCallback;
import com.owen.im.internal.connect.db.model.GroupMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 群成员列表 Activity
 * 支持：0=列表模式，1=转让群主，2=设置管理员，3=设置禁言
 */
public class GroupContactActivity extends BaseActivity<ActivityGroupContactBinding> {

    /**
     * Group id from the "mChatId" extra; when it is empty, loadMembers returns without fetching
     * and the list stays empty.
     */
    public String chatId;
    public GroupContactAdapter adapter;
    /**
     * Filtered member list from the last fetch, refilled in place on each fetch. Copy-on-write, so
     * a reader iterating it sees a stable snapshot while it is cleared and refilled.
     */
    public List<GroupMember> members = new CopyOnWriteArrayList<>();
    public List<GroupMember> searchResults = new CopyOnWriteArrayList<>();
    /**
     * When true, row clicks in list mode never open member details.
     */
    public boolean hideContactDetail = false;
    /**
     * Set only when the intent carries the extra, otherwise left at false; it is passed to the
     * adapter's constructor.
     */
    public boolean openActive;
    public ImageView backIv;
    public TextView titleTv;

    // operateType 0=列表 1=转让群主 2=管理员 3=禁言
    public int operateType = 0;
    /** 本人在群里的角色（来自 intent），1=管理员 */
    public int groupRole;
    /**
     * Uids that appear disabled in mute mode; null when the extra is absent, which loadMembers
     * checks before use.
     */
    public ArrayList<String> alreadySelectIds;
    /**
     * forbidTitles and forbidTimes are loaded only in mute mode and share indexes: the row tapped
     * in the duration sheet picks both the label and the seconds value, and a value of -1 leads to
     * the permanent-mute confirmation.
     */
    public String[] forbidTitles;
    public int[] forbidTimes;

    @Override
    public void initView() {
        // Every extra is read here, before anything below uses it, because the title, header
        // button, adapter mode and member filtering all depend on these values.
        chatId = getIntent().getStringExtra("mChatId");
        hideContactDetail = getIntent().getBooleanExtra("isHideContactDetail", false);
        if (getIntent().hasExtra("isOpenActive")) {
            openActive = getIntent().getBooleanExtra("isOpenActive", false);
        }

        operateType = getIntent().getIntExtra("operateType", 0);
        groupRole = getIntent().getIntExtra("groupRole", 0);
        alreadySelectIds = getIntent().getStringArrayListExtra("alreadySelectIds");

        this.backIv = mBinding.areaActionBar.headerLeftBackIv;
        this.titleTv = mBinding.areaActionBar.headerTitleTv;

        // The default title is kept for type 0 and for any operateType outside 1..3.
        String titleStr = getString(R.string.contact_group_title);
        if (operateType == 1) {
            titleStr = getString(R.string.group_manager_change_master);
        } else if (operateType == 2) {
            titleStr = getString(R.string.contact_group_admin);
        } else if (operateType == 3) {
            titleStr = getString(R.string.contact_forbid_single);
            forbidTitles = getResources().getStringArray(R.array.forbid_title_array);
            forbidTimes = getResources().getIntArray(R.array.forbid_time);
        }
        titleTv.setText(titleStr);

        // operateType 2（设置管理员）与 3（设置禁言）：显示右上角「完成」按钮，点击后批量提交
        if (operateType == 2 || operateType == 3) {
            // Only the two multi-select modes need a submit button; ownership transfer submits
            // straight from a row tap.
            mBinding.areaActionBar.headerRightTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.areaActionBar.headerRightTv.setVisibility(View.GONE);
        }

        // The adapter has to exist before refreshHeaderRight and the member fetch, because both of
        // them read or write its checked and disabled sets.
        initAdapter();
        // 有多选（type=2 设置管理员、type=3 设置禁言）时，根据当前选中数量刷新「完成」文案与可用状态
        refreshHeaderRight();

        // Starts the asynchronous fetch that fills members and the adapter.
        refreshMembers();
    }

    private void initAdapter() {
        adapter = new GroupContactAdapter(R.layout.item_group_contact, openActive);
        adapter.setSelectMode(operateType);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
    }

    private void refreshMembers() {
        // The loading dialog is shown only on the first load, while members is still empty.
        if (members.size() == 0) {
            showLoadingDialog("");
        }
        loadMembers();
        hideDialog();
    }

    /**
     * 读取群成员并按 operateType 过滤后设置到列表。
     * type=1/2/3：过滤掉 role 为 2（群主）或 3 的成员；type=2 时管理员设为不可选，type=3 时已选用户设为不可选。
     */
    private void loadMembers() {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        // The callback fills members according to operateType and then hands the same list
        // instance to the adapter.
        OIM.getInstance().getGroupMemberManager().fetchMembers(chatId, new GroupGetMemberListener() {
            @Override
            public void onSuccess(List<GroupMember> list) {
                if (list == null) {
                    return;
                }
                // Clearing first keeps repeated fetches from adding the same members twice.
                members.clear();
                // Transfer mode leaves out role 2, the owner per the method comment, and role 3,
                // so only other members can be picked as the new owner.
                if (operateType == 1) {
                    for (GroupMember m : list) {
                        if (m.getRole() == 3 || m.getRole() == 2) continue;
                        members.add(m);
                    }
                } else if (operateType == 3) {
                    List<GroupMember> disable = new CopyOnWriteArrayList<>();
                    for (GroupMember m : list) {
                        if (m.getRole() == 3 || m.getRole() == 2) continue;
                        // 本人为管理员时不显示其他管理员（role==1）
                        if (groupRole == 1 && m.getRole() == 1) continue;
                        // Members already in alreadySelectIds still appear but are marked
                        // disabled, so checking them has no effect on what gets submitted.
                        if (alreadySelectIds != null && alreadySelectIds.contains(m.getUserUid())) {
                            disable.add(m);
                        }
                        members.add(m);
                    }
                    // Disabled members change what counts as selectable, so the header label is
                    // recomputed right after the disabled set is replaced.
                    adapter.setDisabledMembers(disable);
                    refreshHeaderRight();
                } else if (operateType == 2) {
                    List<GroupMember> disable = new CopyOnWriteArrayList<>();
                    for (GroupMember m : list) {
                        if (m.getRole() == 3 || m.getRole() == 2) continue;
                        // Existing admins stay visible but are disabled, since promoting them
                        // again would do nothing.
                        if (m.getRole() == 1) {
                            disable.add(m);
                        }
                        members.add(m);
                    }
                    adapter.setDisabledMembers(disable);
                    refreshHeaderRight();
                } else {
                    // List mode keeps every returned member, the owner included.
                    members.addAll(list);
                }
                adapter.setList(members);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The error code and server text go through BusinessCodeManager, which returns the
                // message shown to the user.
                ToastUtil.show(BusinessCodeManager.getInstance().getMessage(errorCode, errorMsg));
            }
        });
    }

    /**
     * 多选模式（设置管理员 type=2、设置禁言 type=3）：刷新头部「完成」文案与可用状态。
     * 已选 = checkedMembers 中不在 disabledMembers 内的数量（被禁用的已选不计入提交）。
     * 文案：无已选 -> "完成"；有已选 -> "完成(N)"，N 为本次可提交的已选数量。
     */
    @SuppressLint("SetTextI18n")
    private void refreshHeaderRight() {
        adapter.getCheckedMembers().size();
        // Any other mode returns here, because the header button is hidden outside the
        // multi-select modes.
        if (operateType != 2 && operateType != 3) {
            return;
        }
        // 已选 = 勾选中未被禁用（disabled）的个数，被禁用不计入可提交选中
        ArrayList<String> selectableUids = collectSelectableUids();
        int selectedCount = selectableUids == null ? 0 : selectableUids.size();
        // With no submittable selection the count is 0, which shows the plain label and disables
        // the button.
        if (selectedCount < 0) {
            selectedCount = 0;
        }
        String countStr = "";
        // Example: three members checked, one of them disabled, gives selectableUids size 2, so
        // the button is enabled and reads the contact_finish text followed by "(2)".
        if (selectedCount > 0) {
            countStr = "(" + selectedCount + ")";
        }
        mBinding.areaActionBar.headerRightTv.setEnabled(selectedCount > 0);
        mBinding.areaActionBar.headerRightTv.setText(StringUtils.getString(R.string.contact_finish) + countStr);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onClearClick(View view) {
        mBinding.contactSearchEdt.setText("");
    }

    private void onConfirmClick(View view) {
        // Mute mode only opens the duration sheet, and the request is sent once a duration is
        // picked. Admin mode posts right away. Other modes do nothing here.
        if (operateType == 3) {
            showForbidSheet();
        } else if (operateType == 2) {
            // Sends the current user's uid, the group id and the selectable checked uids to the
            // manager endpoint, with type 1.
            HttpEngine.postWithOwner(this, new GroupSetOrRemoveManagerApi()
                    .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                    .setGroupId(chatId)
                    .setMemberUids(collectSelectableUids())
                    .setType(1), new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
                @Override
                public void onSucceed(HttpData<Boolean> data) {
                    // 成功后将所选成员在本地更新为管理员
                    for (String uid : collectSelectableUids()) {
                        GroupMember m = OIM.getInstance().getGroupMemberManager().getMember(chatId, uid);
                        m.setRole(1);
                        OIM.getInstance().getGroupMemberManager().saveMember(chatId, m);
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    /**
     * 从 adapter 的已选成员中收集本次可提交的 uid（排除 disabled）。
     */
    public final ArrayList<String> collectSelectableUids() {
        // Returns null only when the adapter's checked collection is null. refreshHeaderRight
        // treats null as zero, and the sheet click handler treats it as nothing to submit.
        if (adapter.getCheckedMembers() != null) {
            ArrayList<String> auser = new ArrayList<>();
            for (GroupMember m : adapter.getCheckedMembers()) {
                // Membership is checked with List.contains, so it relies on GroupMember equality
                // between the checked and disabled collections.
                if (!adapter.getDisabledMembers().contains(m)) {
                    auser.add(m.getUserUid());
                }
            }
            return auser;
        }
        return null;
    }

    /**
     * 点击「完成」时弹出禁言时长选项。
     */
    public final void showForbidSheet() {
        // Without duration titles there is nothing to offer, so no sheet is shown; titles are
        // loaded only in mute mode.
        if (forbidTitles == null || forbidTitles.length <= 0) {
            return;
        }
        ArrayList<String> titles = new ArrayList<>();
        Collections.addAll(titles, forbidTitles);
        BottomSheetDialog forbidDialog = new BottomSheetDialog(this, R.style.bottom_sheet_dialog);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.bottomsheet_forbid, null);
        RecyclerView rv = sheetView.findViewById(R.id.forbid_rv);
        AppCompatImageView forbidClose = sheetView.findViewById(R.id.forbid_close);
        if (UiModeUtil.isDarkMode(this)) {
            forbidClose.setImageResource(R.drawable.ic_arrow_down_night);
        }
        forbidClose.setOnClickListener(v -> forbidDialog.cancel());
        // Touching outside does not dismiss the sheet; it closes through the close icon or after a
        // duration is picked.
        forbidDialog.setCanceledOnTouchOutside(false);
        BottomSheetBehavior behavior = forbidDialog.getBehavior();
        // Opens the sheet fully expanded, so all duration rows are visible at once instead of in a
        // peek state.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        rv.setLayoutManager(new LinearLayoutManager(this));
        ForbidDialogAdapter forbidAdapter = new ForbidDialogAdapter(R.layout.item_forbid);
        forbidAdapter.setList(titles);
        rv.setAdapter(forbidAdapter);
        forbidAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Rows with no matching seconds value are ignored; for example, five titles but
                // four times makes position 4 do nothing.
                if (forbidTimes == null || forbidTimes.length <= position) {
                    return;
                }
                int second = forbidTimes[position];
                ArrayList<String> uids = collectSelectableUids();
                // With nothing selectable the tap is ignored and the sheet stays open.
                if (uids == null || uids.size() <= 0) {
                    return;
                }
                // A seconds value of -1 means a permanent mute, which needs a second confirmation
                // before anything is sent.
                if (second == -1) {
                    forbidDialog.cancel();
                    showForeverForbidDialog(position, uids);
                } else {
                    // For a timed mute, the loading dialog goes up and the sheet closes before the
                    // request, and either callback hides the dialog.
                    showLoadingDialog("");
                    forbidDialog.cancel();
                    // Posts type 1 with the chosen seconds and the selected uids; success toasts
                    // the chosen title, sets RESULT_OK and finishes.
                    HttpEngine.postWithAppLifecycle(new GroupSaveMemberForbidApi()
                            .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                            .setGroupId(chatId)
                            .setType(1)
                            .setForbidTime(second)
                            .setMemberUids(uids), new SimpleHttpCallback<HttpData<GroupSaveMemberForbidApi.Response>>(new HttpListener<>()) {
                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            hideDialog();
                        }

                        @Override
                        public void onSucceed(HttpData<GroupSaveMemberForbidApi.Response> data) {
                            hideDialog();
                            // Bounds check before reading the title used in the success toast.
                            if (position < forbidTitles.length) {
                                ToastUtil.show(StringUtils.getString(R.string.contact_group_contact_forbid_already, forbidTitles[position]));
                            }
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        });
        forbidDialog.setContentView(sheetView);
        forbidDialog.show();
    }

    /**
     * 永久禁言的二次确认，确认后以 -1 提交禁言
     */
    public void showForeverForbidDialog(int position, ArrayList<String> selected) {
        // The dialog cannot be cancelled by outside touch or back, and its cancel callback does
        // nothing, so only confirming triggers a request.
        Dialog dialog = new ShowDialog.Builder(this)
                .setMessage(getString(R.string.contact_forbidden_forever_tips))
                .setCancelable(false)
                .setConfirmText(getString(R.string.sure))
                .setListener(new ShowDialog.OnListener() {
                    @Override
                    public void onConfirm() {
                        forbidMembers(position, selected);
                    }

                    @Override
                    public void cancel() {
                    }
                }).build();
        // Shows the dialog only while the activity is not finishing.
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    /** 以 -1（永久）提交所选成员的禁言 */
    public final void forbidMembers(int position, ArrayList<String> selected) {
        // Same request as the timed branch in showForbidSheet, but with a fixed time of -1;
        // position is the sheet row of the permanent option, so the toast repeats that row's
        // title.
        showLoadingDialog("");
        HttpEngine.postWithAppLifecycle(new GroupSaveMemberForbidApi()
                .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                .setGroupId(chatId)
                .setType(1)
                .setForbidTime(-1)
                .setMemberUids(selected), new SimpleHttpCallback<HttpData<GroupSaveMemberForbidApi.Response>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                hideDialog();
            }

            @Override
            public void onSucceed(HttpData<GroupSaveMemberForbidApi.Response> data) {
                hideDialog();
                if (position < forbidTitles.length) {
                    ToastUtil.show(StringUtils.getString(R.string.contact_group_contact_forbid_already, forbidTitles[position]));
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onEvent() {
        // click is a helper from BaseActivity that binds the view to the given handler.
        click(backIv, this::onBackClick);

        mBinding.contactSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the space of the clear icon, so the input does
                // not shift as text is typed or removed.
                mBinding.clearIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                if (s.length() == 0) {
                    // Emptying the search restores the filtered members list, because search
                    // results replace the adapter data without changing members.
                    adapter.setList(members);
                } else {
                    searchMembers(s.toString());
                }
            }
        });

        click(mBinding.clearIv, this::onClearClick);

        // One header button serves both multi-select modes; onConfirmClick branches on
        // operateType.
        click(mBinding.areaActionBar.headerRightTv, this::onConfirmClick);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The item comes from the adapter's current data, which may be search results, so
                // the position matches the row actually shown.
                GroupMember item = adapter.getData().get(position);
                if (item != null) {
                    if (operateType == 0) {
                        // 普通列表模式：点击整行查看详情
                        if (hideContactDetail || item.getRole() == 3) {
                            // 隐藏详情或 role==3 时不跳转
                        } else {
                            ContactDetailActivity.start(GroupContactActivity.this, item.getUserUid(), chatId);
                        }
                    } else if (operateType == 1) {
                        // 转让群主：点击群成员弹出二次确认弹框
                        AppCompatActivity activity = GroupContactActivity.this;
                        String title = activity.getResources().getString(R.string.contact_group_change_master_title);
                        String message = GroupContactActivity.this.getResources().getString(R.string.contact_group_change_master_message, item.getRealShowName());
                        // The popup is built with the new owner's display name in the message, and
                        // the confirm listener is attached after show, on the same popup instance.
                        CustomRightPrimaryPopup mCustomRightPrimaryPopup = new CustomRightPrimaryPopup(activity, title, message);
                        new XPopup.Builder(GroupContactActivity.this)
                                .hasNavigationBar(false)
                                .asCustom(mCustomRightPrimaryPopup)
                                .show();
                        mCustomRightPrimaryPopup.setOnConfirmClickListener(() -> transferGroupKing(item));
                    } else if (operateType == 2 || operateType == 3) {
                        // 多选模式：切换成员的勾选状态
                        GroupMember member = adapter.getData().get(position);
                        if (member == null) return;
                        // Toggles the adapter's checked state for this member; disabled members
                        // can still be toggled but are left out by collectSelectableUids.
                        adapter.toggleChecked(member);
                        // 刷新「完成(N)」文案与启用状态
                        refreshHeaderRight();
                    }
                }
            }

            /** 转让群主：校验新群主后调用转让接口，成功后更新本地成员角色 */
            public final void transferGroupKing(GroupMember item) {
                // Two checks come before any request: the new owner must have a uid, and it must
                // not be the current user. Each failure logs and shows a message looked up with
                // code 1401.
                if (item.getUserUid() == null || TextUtils.isEmpty(item.getUserUid())) {
                    Logger.error("新群主信息异常");
                    ToastUtil.show(BusinessCodeManager.getInstance().getMessage(1401, StringUtils.getString(com.obsarex.imsdk.R.string.error_group_no_group_member_id)));
                } else if (item.getUserUid().equals(JIMSdk.getInstance().getConfig().getUserUid())) {
                    Logger.error("群主不能转让给自己");
                    ToastUtil.show(BusinessCodeManager.getInstance().getMessage(1401, StringUtils.getString(com.obsarex.imsdk.R.string.error_group_transfer_king_to_self)));
                } else {
                    // The synchronous request runs on an IO thread through ThreadUtils, which
                    // hands the returned Pair to onSuccess on the main thread.
                    ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Pair<Integer, String>>() {
                        @Override
                        public Pair<Integer, String> doInBackground() throws Throwable {
                            HttpData<Boolean> result = HttpEngine.postSyncWithAppLifecycle(new GroupTransferKingApi()
                                    .setUserUid(JIMSdk.getInstance().getConfig().getUserUid())
                                    .setGroupId(chatId)
                                    .setNewOwnerUid(item.getUserUid()), new ResponseClass<HttpData<Boolean>>() {
                            });
                            // Success requires a response, a success flag and a true data value;
                            // any other outcome is turned into an error pair below.
                            if (result != null && result.isSuccess() && result.getData()) {
                                Logger.logMessageInfo("转让群主成功");
                                // On success the local store is updated in order: the group's
                                // stored role for the current user becomes 0, the current user's
                                // member record becomes role 0, and the new owner's record becomes
                                // role 2.
                                OIM.getInstance().imCore.getDbManager().getGroupDao().updateMyRole(chatId, 0);
                                GroupMember member = OIM.getInstance().getGroupMemberManager().getMember(chatId, JIMSdk.getInstance().getConfig().getUserUid());
                                member.setRole(0);

                                OIM.getInstance().getGroupMemberManager().saveMember(chatId, member);
                                member = OIM.getInstance().getGroupMemberManager().getMember(chatId, item.getUserUid());
                                member.setRole(2);
                                OIM.getInstance().getGroupMemberManager().saveMember(chatId, member);

                                // Code 0 marks success for onSuccess. A null response is reported
                                // as code 99999 with its string resource.
                                return new Pair<>(0, "");
                            } else if (result != null) {
                                return new Pair<>(result.getCode(), BusinessCodeManager.getInstance().getMessage(result.getCode(), result.getMessage()));
                            } else {
                                return new Pair<>(99999, getString(R.string.business_code_99999));
                            }
                        }

                        @Override
                        public void onSuccess(Pair<Integer, String> result) {
                            if (result.first == 0) {
                                ToastUtil.show(GroupContactActivity.this.getString(R.string.contact_group_change_master_success));
                                // 转让成功后打开群会话设置页并要求刷新
                                Intent intent = IntentUtil.createIntent("com.obsarex.im.chat.activity.GroupChatSettingActivity");
                                intent.putExtra("chatId", chatId);
                                intent.putExtra("isNeedRefresh", true);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.show(result.second);
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Chooses which role groups the member search covers. Transfer and admin modes search members
     * and managers but not the owner. List mode searches all three. In mute mode, managers are
     * searched only when the current user's role is not 1; for example, groupRole 1 gives (true,
     * false, false).
     */
    private void searchMembers(String keyword) {
        searchResults.clear();
        boolean isSearchMember = true;
        boolean isSearchManager;
        boolean isSearchMaster;
        if (operateType == 1 || operateType == 2) {
            isSearchManager = true;
            isSearchMaster = false;
        } else if (operateType != 3) {
            isSearchManager = true;
            isSearchMaster = true;
        } else {
            isSearchManager = groupRole == 1 ? false : true;
            isSearchMaster = false;
        }
        OIM.getInstance().getGroupMemberManager().searchMembers(chatId, keyword, isSearchMember, isSearchManager, isSearchMaster, new SearchMemberCallback() {
            @Override
            public void onResult(List<GroupMember> list) {
                // Search results replace the adapter data directly; members is left untouched so
                // it can be restored when the search text is cleared.
                adapter.setList(list);
            }
        });
    }
}
