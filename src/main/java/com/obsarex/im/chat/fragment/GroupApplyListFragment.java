/*
 * Shows a paged list of group join requests and lets the user approve or reject them, one row at a
 * time or several rows at once. initView reads the fragment arguments, builds the adapter and
 * loads page one; initData wires the buttons, the row clicks, pull-to-refresh and load-more. Every
 * approve or reject goes through showConfirmPopup, then submitVerify, and finally
 * applyVerifyResults, which patches the changed rows in place. The fields pageNum, selectMode and
 * userUid hold state that these paths share.
 */
package com.obsarex.im.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.obsarex.base.fragment.BaseFragment;
import com.obsarex.base.http.HttpExceptionHandler;
import com.obsarex.base.utils.IntentUtil;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.CustomRightPrimaryPopup;
import com.obsarex.base.view.custom.RecycleViewDivider;
import com.obsarex.im.chat.R;
import com.obsarex.im.chat.adapter.GroupApplyAdapter;
import com.obsarex.im.chat.api.GroupApplyListApi;
import com.obsarex.im.chat.api.GroupApplyListByUserIdApi;
import com.obsarex.im.chat.api.GroupApplyVerifyApi;
import com.obsarex.im.chat.databinding.FragmentGroupAidAllBinding;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.GroupListEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.owen.im.OIM;
import com.owen.im.internal.connect.db.model.ConversationEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupApplyListFragment extends BaseFragment<FragmentGroupAidAllBinding> {
    private GroupApplyAdapter adapter;
    /**
     * Page size sent with every list request, so each page asks for up to 15 records.
     */
    private int pageSize = 15;
    /**
     * Starts at 1, is reset to 1 on refresh, and goes up by one after each page that was not an
     * explicitly empty list.
     */
    private int pageNum = 1;
    /**
     * Mirrors the header select-all checkbox; toggleSelectAll and the adapter's select-mode
     * listener both write it.
     */
    private boolean selectMode;
    /**
     * Read once, when the fragment is constructed, and sent with every list and verify request; it
     * is an empty string if no user info is stored.
     */
    private String userUid;

    private String groupId;

    //type=1 申请提醒列表 type=2 入群记录列表
    private int type;

    /**
     * The arguments go into the Bundle so that initView can read them back; if "type" is missing,
     * initView falls back to 1.
     */
    public static GroupApplyListFragment newInstance(String groupId,int type) {
        Bundle bundle = new Bundle();
        GroupApplyListFragment f = new GroupApplyListFragment();
        bundle.putInt("type", type);
        bundle.putString("groupId",groupId);
        f.setArguments(bundle);
        return f;
    }

    public GroupApplyListFragment() {
        userUid = SpManager.getInstance().getUserInfo() != null ? SpManager.getInstance().getUserInfo().getUserUid() : "";
    }

    @Override
    public void initView() {
        groupId = getArguments().getString("groupId");
        type = getArguments().getInt("type",1);
        // The adapter is told the list type and whether a group id was supplied, so it can lay out
        // rows for one group or for all groups.
        adapter = new GroupApplyAdapter(R.layout.item_group_aid, type, !TextUtils.isEmpty(groupId));
        binding.rv.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, R.drawable.divider_chat, true));
        binding.rv.setAdapter(adapter);

        // No Data View
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_chat_hist_no_data, null);
        TextView noDataTv = emptyView.findViewById(R.id.no_data_tv);
        // Hides the text view in the empty layout, if the layout has one, so an empty list shows
        // the rest of that layout without its text.
        if(noDataTv != null)noDataTv.setVisibility(View.GONE);

        adapter.setEmptyView(emptyView);

        // For type 1 the bulk approve/reject bar and its divider are hidden, so that list only
        // offers actions on each row.
        if(type == 1){
            // hide bottom
            binding.bottomLl.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        }

        // 标记已读
        ConversationEntity conversationEntity = OIM.getInstance().getConversationManager().getConversation("100008");
        // Marks the conversation with this fixed id as read when the screen opens, but only if the
        // conversation exists locally.
        if(null != conversationEntity){
            OIM.getInstance().getConversationManager().setReadTag(conversationEntity, 0, true);
        }

        // Loads the first page, since pageNum is still 1 here.
        requestGroupApplyList();

    }

    private void requestGroupApplyList() {
        // Sends applyRemind true only for type 1, together with the group id and the current page;
        // a successful response goes to handleListResult.
        HttpEngine.request(GroupApplyListFragment.this,
                new GroupApplyListByUserIdApi()
                        .setUserUid(userUid)
                        .setApplyRemind(type == 1) // type ==1 ? true: false
                        .setGroupId(groupId)
                        .setPageNum(pageNum)
                        .setPageSize(pageSize),
                new SimpleHttpCallback<HttpData<GroupApplyListApi.Result>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        HttpExceptionHandler.showError(e);
                        finishRefresh();
                    }

                    @Override
                    public void onSucceed(HttpData<GroupApplyListApi.Result> data) {

                        // A response without a payload returns before handleListResult, so the
                        // list and pageNum stay as they were.
                        if (data.getData() == null)
                            return;

                        handleListResult(data, true);
                    }
                });
    }

    /**
     * Replaces each record's group name with the name held in the local group database when that
     * group is found there; otherwise the name from the server is kept.
     */
    private void fillGroupNames(HttpData<GroupApplyListApi.Result> data,boolean useHttp){
        if(useHttp && data.getData().getRecords() != null){
            for (GroupApplyListApi.Result.RecordsBean r: data.getData().getRecords() ){
                GroupListEntity g = DbManager.getInstance().getGroupListManager().getGroup(r.getGroupId());
                r.setGroupName(g == null ? r.getGroupName():g.getGroupName());
            }
        }

    }

    private void finishRefresh(){
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    private void handleListResult(HttpData<GroupApplyListApi.Result> data,boolean useHttp){
        // Page 1 replaces the whole list and later pages are appended. For example, 15 records on
        // page 1 are set and pageNum becomes 2; if load-more then returns an empty list, paging is
        // marked finished and pageNum stays at 2.
        if (pageNum == 1) {
            if (data.getData() != null) {

                fillGroupNames(data,useHttp);

                adapter.setList(data.getData().getRecords());
                // An empty first page also hides the bulk action bar, since there is nothing to
                // select.
                if (data.getData().getRecords() == null || data.getData().getRecords().isEmpty()) {
                    binding.bottomLl.setVisibility(View.GONE);
                    binding.divider.setVisibility(View.GONE);
                }

            }
        } else {

            if (data.getData() != null) {
                fillGroupNames(data,useHttp);
                adapter.addData(data.getData().getRecords());
            }
        }

        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();

        // Only an empty, non-null record list ends paging. A null payload or a null record list
        // still moves pageNum forward.
        if (data.getData() != null && data.getData().getRecords() != null && data.getData().getRecords().isEmpty()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            pageNum++;
            binding.refreshLayout.finishLoadMore();
        }
    }

    /**
     * Sends one approve or reject request for every request in memReqList. The reply is turned
     * into per-request results, which applyVerifyResults then applies to the list.
     */
    private void submitVerify(boolean isAgree, List<GroupApplyVerifyApi.MemReq> memReqList){
        HttpEngine.request(GroupApplyListFragment.this,
                new GroupApplyVerifyApi()
                        .setAgree(isAgree)
                        .setUserUid(userUid)
                        .setMemReqList(memReqList),
                new SimpleHttpCallback<HttpData<JsonElement>>(new HttpListener<>()) {
                    @Override
                    public void onFail(Exception e) {
                        HttpExceptionHandler.showError(e);
                    }

                    @Override
                    public void onSucceed(HttpData<JsonElement> data) {

                        if (data.getData() == null){
                            ToastUtil.showText(getStringById(R.string.common_operate_fail));
                            return;
                        }

                        // The reply is parsed as a list with a custom deserializer because each
                        // element stores its request uuid as a JSON key, not as a named field.
                        Type type = new TypeToken<ArrayList<GroupApplyVerifyApi.Result>>(){}.getType();

                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.registerTypeAdapter(GroupApplyVerifyApi.Result.class, new GroupApplyVerifyResultDeserializer());
                        Gson gson = gsonBuilder.create();
                        List<GroupApplyVerifyApi.Result> list = gson.fromJson(data.getData(), type);
                        applyVerifyResults(list);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_aid_all;
    }

    @Override
    public void initData() {

        // Debounced listeners keep a fast double tap from running select-all or starting the
        // confirm flow twice.
        setDebouncedClickListener(binding.checkboxLl, this::onCheckboxClick);
        setDebouncedClickListener(binding.refuseBtn, this::onRefuseClick);
        setDebouncedClickListener(binding.agreeBtn, this::onAgreeClick);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                // Tapping the checkbox or anywhere on the row only toggles that row's selection;
                // it sends nothing to the server.
                if (id == R.id.checkBox || id == R.id.item_group_apply_root) {
                    //选中
                    GroupApplyListFragment.this.adapter.toggleSelection(position);
                } else if (id == R.id.agree_btn) {
                    // A single-row approve is wrapped in a one-element list, so it takes the same
                    // confirm and submit path as a bulk action.
                    List<GroupApplyListApi.Result.RecordsBean> list = new ArrayList<>();
                    list.add(GroupApplyListFragment.this.adapter.getItem(position));
                    showConfirmPopup(true, list);

                } else if (id == R.id.refuse_btn) {
                    List<GroupApplyListApi.Result.RecordsBean> list = new ArrayList<>();
                    list.add(GroupApplyListFragment.this.adapter.getItem(position));
                    showConfirmPopup(false, list);
                } else if (id == R.id.avatar) {
                    Intent intent = IntentUtil.createIntent("com.obsarex.imsdk.contact.activity.ContactDetailActivity");
                    // Opens the contact detail screen, looked up by class name, for the invited
                    // user on this row.
                    intent.putExtra("userId", GroupApplyListFragment.this.adapter.getItem(position).getBeInviteUserId());
                    startActivity(intent);
                }
            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestGroupApplyList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so handleListResult replaces the list instead of
                // appending to it.
                pageNum = 1;
                requestGroupApplyList();
            }
        });

        adapter.setSelectModeChangeListener(new GroupApplyAdapter.SelectModeChangeListener() {
            @Override
            public void onSelectModeChanged(boolean enterMulti) {
                selectMode = enterMulti;
                if (enterMulti) {
                    binding.checkBox.setBackgroundResource(R.drawable.ic_checkbox_checked);
                } else {
                    binding.checkBox.setBackgroundResource(R.drawable.ic_check_box_uncheck);
                }
            }
        });

    }

    private void onCheckboxClick(View view) {
        toggleSelectAll();
    }

    private void onRefuseClick(View view) {
        confirmSelected(false);
    }

    private void onAgreeClick(View view) {
        confirmSelected(true);
    }

    /**
     * 多选模式，确认结果
     */
    private void confirmSelected(boolean isAgree) {

        // Bulk actions use whatever the adapter currently reports as selected; an empty or null
        // selection shows a hint and opens no popup.
        List<GroupApplyListApi.Result.RecordsBean> selectedItems = this.adapter.getSelectedItems();

        if (selectedItems == null || selectedItems.isEmpty()) {
            ToastUtil.showResource(R.string.multi_mode_no_data_select);
            return;
        }

        showConfirmPopup(isAgree, selectedItems);
    }

    /**
     * apply verify 返回数据
     */
    private void applyVerifyResults(List<GroupApplyVerifyApi.Result> list) {

        // Indexes the rows by request uuid so that each verify result can find its row directly;
        // if two rows share a uuid, the later one is kept.
        List<GroupApplyListApi.Result.RecordsBean> datas = adapter.getData();

        Map<String, GroupApplyListApi.Result.RecordsBean> map = new HashMap<>();

        for (GroupApplyListApi.Result.RecordsBean r : datas) {
            map.put(r.getMemreqUuid(), r);
        }

        for (GroupApplyVerifyApi.Result r : list) {
            GroupApplyListApi.Result.RecordsBean rb = map.get(r.getMemreqUuid());
            // Only results marked successful whose uuid is still in the list change a row; all
            // other rows keep their old status. The selection is cleared afterwards either way.
            if (r.isSuccess() && rb != null) {
                int position = adapter.getItemPosition(rb);

                // 更新列表
                rb.setBeStatus(Integer.parseInt(r.getBeStatus()));
                adapter.notifyItemChanged(position);
            }
        }

        // 清理掉多选状态
        adapter.clearSelection();
    }

    private void toggleSelectAll() {
        // Flips the local flag first, then selects or clears every row in the adapter to match it.
        this.selectMode = !this.selectMode;

        if (selectMode) {
            binding.checkBox.setBackgroundResource(R.drawable.ic_checkbox_checked);
            adapter.selectAll();
        } else {
            binding.checkBox.setBackgroundResource(R.drawable.ic_check_box_uncheck);
            adapter.clearSelection();
        }


    }

    /**
     * @param isAgree        是否同意
     * @param groupApplyList 申请入群列表
     */
    private void showConfirmPopup(boolean isAgree, List<GroupApplyListApi.Result.RecordsBean> groupApplyList) {

        //弹窗
        CustomRightPrimaryPopup popup = new CustomRightPrimaryPopup(getActivity(), "", getResources().getString(isAgree ? R.string.group_apply_agree_pop_content : R.string.group_apply_refuse_pop_content));

        XPopup.Builder builder = new XPopup.Builder(getActivity());

        builder.hasNavigationBar(false).asCustom(popup).show();

        popup.setOnConfirmClickListener(new CustomRightPrimaryPopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {

                // 过滤出选中的 筛选信息出来
                List<GroupApplyVerifyApi.MemReq> list = new ArrayList<>();
                for (GroupApplyListApi.Result.RecordsBean r : groupApplyList) {
                    list.add(new GroupApplyVerifyApi.MemReq(r.getGroupId(), r.getMemreqUuid()));
                }

                submitVerify(isAgree, list);
            }
        });
    }

    /**
     * Turns one object of the verify reply into a Result. The "beStatus" key supplies the status,
     * and any other key is read as a request uuid whose value is the success flag.
     */
    public class GroupApplyVerifyResultDeserializer implements JsonDeserializer<GroupApplyVerifyApi.Result> {

        @Override
        public GroupApplyVerifyApi.Result deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();

            GroupApplyVerifyApi.Result result = new GroupApplyVerifyApi.Result();

            // beStatus is read separately and then skipped inside the loop, so it can never be
            // taken as a uuid.
            if (jsonObject.get("beStatus") != null) {
                result.setBeStatus(jsonObject.get("beStatus").getAsString());
            }

            // 遍历 JSON 对象的所有键值对
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String key = entry.getKey();

                if(key.equals("beStatus")){
                    continue;
                }

                // For example, {"beStatus":"2","abc":true} gives status "2", uuid "abc" and
                // success true. If an object has several other keys, the last one iterated wins,
                // because each key overwrites the one before.
                result.setMemreqUuid(key);

                JsonElement value = entry.getValue();

                result.setSuccess(value.getAsBoolean());
            }

            return result;
        }
    }

}
