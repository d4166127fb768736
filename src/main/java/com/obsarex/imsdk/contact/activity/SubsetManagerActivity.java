/*
 * Shows the user's contact subsets in one of two modes chosen by the launching intent. In modify
 * mode, subsets can be added, renamed, deleted and reordered by dragging. In move mode, a tap
 * assigns one contact to the tapped subset. Each change goes to the server through HttpEngine; on
 * success the local database is updated, and add, delete and move then call fetchSubsets, which
 * calls reloadFromDb to repaint the adapter from the database. The refreshing flag is set during
 * that rebuild and makes renameSubset and moveItem return early.
 */
package com.obsarex.imsdk.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsarex.base.activity.BaseActivity;
import com.obsarex.base.utils.LiveDataBus;
import com.obsarex.base.utils.SpManager;
import com.obsarex.base.utils.ToastUtil;
import com.obsarex.base.view.custom.xdivider.builder.XLinearBuilder;
import com.obsarex.imsdk.contact.R;
import com.obsarex.imsdk.contact.adapter.SubsetManagerAdapter;
import com.obsarex.imsdk.contact.api.SubsetAddApi;
import com.obsarex.imsdk.contact.api.SubsetDeleteApi;
import com.obsarex.imsdk.contact.api.SubsetListApi;
import com.obsarex.imsdk.contact.api.SubsetModifyApi;
import com.obsarex.imsdk.contact.api.SubsetUpdateContactApi;
import com.obsarex.imsdk.contact.databinding.ActivitySubsetManageBinding;
import com.obsarex.imsdk.contact.pop.SubsetAddPopup;
import com.obsarex.imsdk.contact.pop.SubsetDeleteTipsPopup;
import com.obsarex.jimsdk.db.DbManager;
import com.obsarex.jimsdk.db.entity.SubsetEntity;
import com.obsarex.jimsdk.http.HttpEngine;
import com.obsarex.jimsdk.http.HttpListener;
import com.obsarex.jimsdk.http.SimpleHttpCallback;
import com.obsarex.jimsdk.http.core.HttpData;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class SubsetManagerActivity extends BaseActivity<ActivitySubsetManageBinding> {

    /**
     * Read from the intent in initView. It decides the header title, whether the close button and
     * item clicks are wired, and whether dragging is re-enabled after each reload.
     */
    public boolean isModify;
    public String userUid;
    public String contactId;
    /**
     * Only startForMove supplies this; it is handed to the adapter when the adapter is built.
     */
    public String selectedSubsetId;
    /**
     * True only inside reloadFromDb, so rename or move callbacks raised while the list is being
     * replaced do nothing.
     */
    public boolean refreshing;
    public SubsetManagerAdapter adapter;
    /**
     * The last field that reported focus. Nothing resets it to null, so the outside-tap check in
     * dispatchTouchEvent runs for every later touch down.
     */
    public EditText focusedEdit;

    /**
     * contactId and selectedSubsetId are not put in the intent, so in this mode both read back as
     * null.
     */
    public static void startForModify(Context context) {
        Intent intent = new Intent(context, SubsetManagerActivity.class);
        intent.putExtra("isModify", true);
        context.startActivity(intent);
    }

    public static void startForMove(Context context, String contactId, String selectedId) {
        Intent intent = new Intent(context, SubsetManagerActivity.class);
        intent.putExtra("isModify", false);
        intent.putExtra("contactId", contactId);
        intent.putExtra("selectedSubsetId", selectedId);
        context.startActivity(intent);
    }

    private void initAdapter() {
        // The adapter takes the mode and the selected id at construction, so initView must read
        // both extras before it calls this.
        adapter = new SubsetManagerAdapter(isModify, selectedSubsetId, new SubsetManagerAdapter.OnManagerActionListener() {
            @Override
            public void onRename(int position, SubsetEntity item, EditText editText, String newName) {
                // The edit has ended: dragging, switched off for it, is on again.
                setDragMode(true);
                renameSubset(position, item, editText, newName);
            }

            @Override
            public void onDelete(int position, SubsetEntity item) {
                showDeleteTips(item);
            }

            @Override
            public void onMove(int fromPosition, SubsetEntity fromItem, int toPosition, SubsetEntity toItem, boolean top, boolean below) {
                // Dragging stays off while the request runs. It comes back on through reloadFromDb
                // in modify mode after a successful fetch, or through the rollback in onFail.
                setDragMode(false);
                moveItem(fromPosition, fromItem, toPosition, toItem, top, below);
            }

            @Override
            public void onEditFocus(int position, SubsetEntity item, EditText editText) {
                focusedEdit = editText;
            }
        });

        // Tapping a row to move the contact is only possible in move mode.
        if (!isModify) {
            adapter.setOnItemClickListener((adapter1, view, position) -> onItemClicked(adapter1, view, position));
        }

        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rv.setAdapter(adapter);
        mBinding.rv.addItemDecoration(new XLinearBuilder(this)
                .setSpacing(1f)
                .setColor(ColorUtils.getColor(R.color.color_f6f6f6_333333))
                .setLeftPadding(16f)
                .build());
    }

    public final void showAddPopup() {
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(new SubsetAddPopup(this).setOnConfirmClickListener(this::addSubset))
                .show();
    }

    /**
     * Enabling also leaves the adapter's edit mode. Disabling only stops dragging and leaves edit
     * mode as it is.
     */
    public final void setDragMode(boolean enable) {
        if (enable) {
            adapter.setEditMode(false);
            adapter.getDraggableModule().setDragEnabled(true);
        } else {
            adapter.getDraggableModule().setDragEnabled(false);
        }
    }

    /**
     * Sends the contact id with the target subset's uuid. After a true reply, the contact's
     * "ugUuid" extra in the database is set to the new subset and the screen is closed.
     */
    public final void removeContact(SubsetEntity item) {
        HttpEngine.request(new SubsetUpdateContactApi()
                .setUserUid(userUid)
                .setUgUuid(item.getUgUuid())
                .setContactId(contactId), new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<Boolean> data) {
                // The move needs an explicit true; null or false is treated as failure.
                if (data.getData() != null && data.getData()) {
                    DbManager.getInstance().getContactManager()
                            .updateContactExtra(contactId, "ugUuid", item.getUgUuid());
                    ToastUtil.show(R.string.business_code_10000);
                    getOnBackPressedDispatcher().onBackPressed();
                } else {
                    // Calling onFail here routes a refusal through the callback's own failure
                    // handling.
                    onFail(new IllegalStateException(getString(R.string.common_operate_fail)));
                }
            }
        });
    }

    public final void showDeleteTips(SubsetEntity subsetEntity) {
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(new SubsetDeleteTipsPopup(this).setOnConfirmClickListener(() -> deleteSubset(subsetEntity)))
                .show();
    }

    /**
     * Asks the server for the full subset list; both success and failure end in reloadFromDb.
     */
    public final void fetchSubsets() {
        HttpEngine.request(new SubsetListApi()
                .setUserId(userUid), new SimpleHttpCallback<HttpData<List<SubsetEntity>>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Even when the request fails, the list still shows whatever subsets are stored
                // locally.
                reloadFromDb();
            }

            @Override
            public void onSucceed(HttpData<List<SubsetEntity>> data) {
                if (data.getData() != null) {
                    // A null or empty reply leaves the stored rows untouched. Only a non-empty
                    // list clears the table and replaces it row by row.
                    if (!data.getData().isEmpty()) {
                        DbManager.getInstance().getSubsetManager()
                                .clearSubsets();

                        for (SubsetEntity e : data.getData()) {
                            DbManager.getInstance().getSubsetManager()
                                    .saveSubset(e);
                        }
                    }
                }

                reloadFromDb();
            }
        });
    }

    /**
     * The adapter's list is rebuilt from the database, which is the single source the screen
     * shows.
     */
    private void reloadFromDb() {
        refreshing = true;
        List<SubsetEntity> list = DbManager.getInstance().getSubsetManager()
                .getAllSubsets();

        adapter.setList(list);
        adapter.notifyDataSetChanged();

        if (isModify) {
            setDragMode(true);
        }

        refreshing = false;
    }

    /**
     * Returns true only for an EditText when the point is not strictly inside its window
     * rectangle. Example: a field at left 16, top 100, width 200, height 40 spans 16–216 by
     * 100–140; a touch at (50, 120) gives false and one at (50, 150) gives true. A point exactly
     * on an edge counts as outside.
     */
    public final boolean isTouchOutside(View view, MotionEvent event) {
        // A missing or non-EditText view never counts as outside, so focus is not cleared.
        if (view == null) return false;
        if (view instanceof EditText) {
            int[] l = new int[]{0, 0};
            view.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left)
                    || !(event.getX() < right)
                    || !(event.getY() > top)
                    || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * The subset returned by the server is saved first, then the whole list is fetched again.
     */
    public final void addSubset(String name) {
        HttpEngine.request(new SubsetAddApi()
                .setUserUid(userUid)
                .setUgName(name), new SimpleHttpCallback<HttpData<SubsetEntity>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<SubsetEntity> data) {
                if (data.getData() != null) {
                    DbManager.getInstance().getSubsetManager()
                            .saveSubset(data.getData());
                    fetchSubsets();
                    updateHeaderColor();
                } else {
                    onFail(new IllegalStateException(getString(R.string.common_operate_fail)));
                }
            }
        });
    }

    /**
     * On a true reply, the subset row is deleted and the subset is cleared from contacts in the
     * database before the list is refetched.
     */
    public final void deleteSubset(SubsetEntity subsetEntity) {
        HttpEngine.request(new SubsetDeleteApi()
                .setUserUid(userUid)
                .setUgUuid(subsetEntity.getUgUuid()), new SimpleHttpCallback<HttpData<Boolean>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<Boolean> data) {
                if (data.getData() != null && data.getData()) {
                    DbManager.getInstance().getSubsetManager()
                            .deleteSubset(subsetEntity.getUgUuid());
                    DbManager.getInstance().getContactManager()
                            .clearSubset(subsetEntity.getUgUuid());
                    fetchSubsets();
                    updateHeaderColor();
                } else {
                    onFail(new IllegalStateException(getString(R.string.common_operate_fail)));
                }
            }
        });
    }

    public final void renameSubset(int position, SubsetEntity item, EditText editText, String newName) {
        // Ignored while reloadFromDb is rebuilding the list.
        if (refreshing) return;

        // An empty name is refused and the field is reset to the stored name.
        if (TextUtils.isEmpty(newName)) {
            ToastUtil.show(R.string.contact_subset_name_empty);
            editText.setText(item.getUgName());
            return;
        } else if (item.isDefaultSubset() && TextUtils.isEmpty(item.getUgName()) && newName.equals(StringUtils.getString(R.string.contact_subset_default_name))) {
            return;
        } else if (newName.equals(item.getUgName())) {
            return;
        }

        HttpEngine.request(new SubsetModifyApi()
                .setUserUid(userUid)
                .setUgUuid(item.getUgUuid())
                .setUgOrder(null)
                .setUgName(newName), new SimpleHttpCallback<HttpData<SubsetEntity>>(new HttpListener<>()) {
            @Override
            public void onSucceed(HttpData<SubsetEntity> data) {
                if (data.getData() != null) {
                    DbManager.getInstance().getSubsetManager()
                            .updateSubsetName(item.getUgUuid(), newName);
                    // Only the edited row is updated in place and redrawn; unlike add, delete and
                    // move, no refetch follows.
                    item.setUgName(newName);
                    adapter.notifyItemChanged(position);
                    updateHeaderColor();
                } else {
                    onFail(new IllegalStateException(getString(R.string.common_operate_fail)));
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // Puts the field back to what it showed before the edit: the stored name, or the
                // default label for an unnamed default subset.
                String name = item.isDefaultSubset() && TextUtils.isEmpty(item.getUgName()) ? StringUtils.getString(R.string.contact_subset_default_name) : item.getUgName();
                editText.setText(name);
            }
        });
    }

    /**
     * The dragged item oldItem is sent with a new order computed from the target item it was
     * dropped next to.
     */
    public final void moveItem(int oldPosition, SubsetEntity oldItem, int position, SubsetEntity item, boolean top, boolean below) {
        if (refreshing) return;

        // Default to the target's order; moving to the top uses 0, placing below the target uses its order + 1
        long order = item.getUgOrder();

        if (top) {
            order = 0;
        }
        // Example with a target order of 5: top gives 0, below gives 6, and neither gives 5. If
        // both flags are set, below wins because it is checked last.
        if (below) {
            order = item.getUgOrder() + 1;
        }

        HttpEngine.request(new SubsetModifyApi()
                .setUserUid(userUid)
                .setUgUuid(oldItem.getUgUuid())
                .setUgOrder(order)
                .setUgName(null), new SimpleHttpCallback<HttpData<SubsetEntity>>(new HttpListener<>()) {
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                // The drag has already reordered the adapter's data. So the item is taken from
                // wherever it landed and put back at its old index before dragging is re-enabled.
                adapter.getData().remove(oldItem);
                adapter.getData().add(oldPosition, oldItem);
                adapter.notifyDataSetChanged();
                setDragMode(true);
            }

            @Override
            public void onSucceed(HttpData<SubsetEntity> data) {
                if (data.getData() != null) {
                    DbManager.getInstance().getSubsetManager()
                            .updateSubsetOrder(oldItem.getUgUuid(), data.getData().getUgOrder());
                    fetchSubsets();
                    updateHeaderColor();
                } else {
                    onFail(new IllegalStateException(getString(R.string.common_operate_fail)));
                }
            }
        });
    }

    /**
     * Only modify mode shows this header text, so other modes leave it alone.
     */
    public final void updateHeaderColor() {
        if (isModify) {
            mBinding.areaActionBar.headerRightTv.setTextColor(ColorUtils.getColor(R.color.colorPrimary));
        }
    }

    private void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Closes directly with finish, bypassing the back dispatcher used by the back arrow.
     */
    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    public boolean isShowActionBar() {
        return false;
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the activity's adapter field, not the parameter; a null row does
        // nothing.
        SubsetEntity item = this.adapter.getItem(position);
        if (item != null) {
            removeContact(item);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Tapping outside the field being edited drops its focus and hides the keyboard
        if (focusedEdit != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The bounds checked are those of the view that currently holds focus, not of
            // focusedEdit.
            if (isTouchOutside(getCurrentFocus(), ev)) {
                focusedEdit.clearFocus();
                KeyboardUtils.hideSoftInputByToggle(this);
                // The touch down is consumed, so the tap only dismisses the keyboard and does not
                // reach the view underneath.
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * The event's payload is ignored; any post simply reloads from the database.
     */
    private void onSubsetsUpdated(String s) {
        reloadFromDb();
    }

    /**
     * The intent extras and user uid must be set before initAdapter. The first display comes from
     * the database; the server is only queried after an add, delete or move.
     */
    @Override
    public void initView() {
        setViewHeight(mBinding.areaActionBar.area);
        setViewNavigationHeight(mBinding.rv);
        isModify = getIntent().getBooleanExtra("isModify", false);
        contactId = getIntent().getStringExtra("contactId");
        selectedSubsetId = getIntent().getStringExtra("selectedSubsetId");
        // The logged-in user's uid, sent with every subset request on this screen.
        userUid = SpManager.getInstance()
                .getLoginInfo()
                .getUserUID();

        mBinding.areaActionBar.headerTitleTv.setText(isModify ? R.string.contact_subset_manager : R.string.contact_subset_move);
        // The right-hand header action, which closes the screen, exists only in modify mode.
        mBinding.areaActionBar.headerRightTv.setVisibility(isModify ? View.VISIBLE : View.GONE);

        initAdapter();
        reloadFromDb();
    }

    @Override
    public void onEvent() {
        click(mBinding.areaActionBar.headerLeftBackIv, this::onBackClicked);
        click(mBinding.areaActionBar.headerRightTv, this::onCloseClicked);
        click(mBinding.btAdd, this::onAddClicked);
        // Observed with this activity as lifecycle owner; each "updateSubsetList" post repaints
        // the list from the database.
        LiveDataBus.getInstance().with("updateSubsetList", String.class).observe(this, this::onSubsetsUpdated);
    }

    private void onAddClicked(View view) {
        showAddPopup();
    }
}
