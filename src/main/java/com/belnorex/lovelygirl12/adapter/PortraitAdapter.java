/*
 * Binds AlbumModel rows in one of two layouts chosen at construction. The album card layout shows
 * name, badge, avatar, cover and an optional view count. The model layout shows a photo, a name
 * and a like counter. Child clicks come back to the adapter itself, which opens profiles, the
 * album viewer or the MainSetDialog. The like counter instead has its own click listener that
 * sends a like request and rewrites the row on success. Item state changed by the dialog is
 * written into the model and the row is rebound.
 */
package com.belnorex.lovelygirl12.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.belnorex.frame.base.BaseActivity;
import com.belnorex.frame.base.BaseFragment;
import com.belnorex.frame.util.StringUtil;
import com.belnorex.lovelygirl12.F;
import com.belnorex.lovelygirl12.R;
import com.belnorex.lovelygirl12.activity.AlbumImageActivity;
import com.belnorex.lovelygirl12.activity.OtherUserInfoActivity;
import com.belnorex.lovelygirl12.dialog.LoginDialog;
import com.belnorex.lovelygirl12.dialog.MainSetDialog;
import com.belnorex.lovelygirl12.model.AlbumModel;
import com.belnorex.lovelygirl12.task.AlbumDownloadImgTask;
import com.belnorex.lovelygirl12.task.AlbumThumbTask;
import com.belnorex.lovelygirl12.util.glide.GlideUtil;
import com.belnorex.lovelygirl12.widget.CircleProgressBar;

import java.text.DecimalFormat;

public class PortraitAdapter extends BGARecyclerViewAdapter<AlbumModel> implements BGAOnItemChildClickListener {
    /**
     * Hosts the album viewer launch so its result is delivered to this fragment; a photo tap in
     * the card layout needs it to be non-null.
     */
    BaseFragment fragment;
    /**
     * When true, card rows fill tv_look with a formatted view count; it is set through
     * showLookSize.
     */
    private boolean show = false;
    private BaseActivity activity;
    /**
     * Chooses between the two layouts in setItemChildListener and fillData; the first constructor
     * leaves it false.
     */
    private boolean isModel;

    public PortraitAdapter(RecyclerView recyclerView, BaseActivity activity, BaseFragment fragment) {
        super(recyclerView, R.layout.adapter_portrait_item);
        this.activity = activity;
        this.fragment = fragment;
        setOnItemChildClickListener(this);
    }

    /**
     * Uses the item_model layout and stores isModel, which decides which child ids are registered
     * and which views are bound.
     */
    public PortraitAdapter(RecyclerView recyclerView, BaseActivity activity, BaseFragment fragment, boolean isModel) {
        super(recyclerView, R.layout.item_model);
        this.activity = activity;
        this.fragment = fragment;
        setOnItemChildClickListener(this);
        this.isModel = isModel;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        if (isModel) {
            helper.setItemChildClickListener(R.id.item_iv_model);
            helper.setItemChildClickListener(R.id.item_tv_name);
            helper.setItemChildClickListener(R.id.item_tv_thumb);
            helper.setItemChildClickListener(R.id.ll_thumb);
        } else {
            helper.setItemChildClickListener(R.id.more);
            helper.setItemChildClickListener(R.id.photo);
            helper.setItemChildClickListener(R.id.iv_head);
            // Both progress views are stored as tags on the more button, since onItemChildClick
            // receives that clicked view and the download callback reads them back from it.
            helper.setTag(R.id.more, R.id.image_tag, helper.getView(R.id.circleProgressBar));// 缓存第一个view
            helper.setTag(R.id.more, R.id.text_tag, helper.getView(R.id.tv_progress));// 缓存第二个view
        }
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public PortraitAdapter showLookSize(boolean show) {
        this.show = show;
        return this;
    }

    @Override
    protected void fillData(final BGAViewHolderHelper bgaViewHolderHelper, final int position, final AlbumModel model) {
        if (model != null) {
            if (isModel) {
                GlideUtil.getInstance().loadImage(activity, bgaViewHolderHelper.getImageView(R.id.item_iv_model), model.getFace(), false);
                bgaViewHolderHelper.getTextView(R.id.item_tv_name).setText(model.getNick());
                bgaViewHolderHelper.getTextView(R.id.item_tv_thumb).setText(model.getThumbCount() + "");
                bgaViewHolderHelper.getImageView(R.id.item_iv_thumb).setImageResource(model.isThumb() ? R.drawable.btn_like_yes : R.drawable.btn_like_no);
                // A new listener is set on each bind, so it captures this row's current model and
                // position.
                bgaViewHolderHelper.getView(R.id.ll_thumb).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The task gets the current liked state and count, and onSuccess hands
                        // back the new pair to store.
                        final AlbumThumbTask albumThumbTask = new AlbumThumbTask(activity, model.isThumb(), model.getThumbCount());
                        albumThumbTask.SetThumbCallBack(new AlbumThumbTask.ThumbCallBack() {
                            @Override
                            public void onSuccess(boolean isThumb, int thumbCount) {
                                bgaViewHolderHelper.getImageView(R.id.item_iv_thumb).setImageResource(isThumb ? R.drawable.btn_like_yes : R.drawable.btn_like_no);
                                model.setThumb(isThumb);
                                model.setThumbCount(thumbCount);
                                // Rebinding redraws the count text from the updated model; onFaild
                                // leaves the row unchanged.
                                PortraitAdapter.this.notifyItemChanged(position);
                            }

                            @Override
                            public void onFaild() {
                            }
                        });
                        albumThumbTask.request(model.getId());
                    }
                });
            } else {
                bgaViewHolderHelper.getTextView(R.id.name).setText(model.getNick());
                bgaViewHolderHelper.getImageView(R.id.v).setVisibility(model.isHasCertification() ? View.VISIBLE : View.GONE);
                GlideUtil.getInstance().loadCircleImage(activity, bgaViewHolderHelper.getImageView(R.id.iv_head), model.getFace());
                GlideUtil.getInstance().loadImage(activity, bgaViewHolderHelper.getImageView(R.id.photo), model.getUrl(), false, R.drawable.bg_default);
                // When show is false, tv_look is left untouched.
                if (show) {
                    TextView tv_look = bgaViewHolderHelper.getTextView(R.id.tv_look);
                    tv_look.setText(getLookContent(model.getBrowseCount()));
                }
            }
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, final View itemView, final int position) {
        switch (itemView.getId()) {
            case R.id.item_iv_model:
                OtherUserInfoActivity.startActivity(activity, getItem(position).getUserId());
                break;
            case R.id.more:
                // A missing user, or one whose isMe() is false, is sent to the login dialog.
                if (F.user() == null || !F.user().isMe()) {
                    new LoginDialog(activity).builder().show();
                } else {
                    // The callbacks read getItem(position) when they fire, using the position from
                    // the tap.
                    new MainSetDialog(activity, getItem(position)).showDownLoadView(true).downLoadCallBack(new MainSetDialog.DownLoadCallBack() {
                        @Override
                        public void downLoad() {
                            AlbumModel u = getItem(position);
                            CircleProgressBar circle = (CircleProgressBar) itemView.getTag(R.id.image_tag);
                            TextView text = (TextView) itemView.getTag(R.id.text_tag);
                            new AlbumDownloadImgTask(activity, circle, text).setId(u).request(getItem(position).getId());
                        }
                    }).setClickBack(new MainSetDialog.ClickBack() {
                        @Override
                        public void collect(boolean iscollect) {
                            getItem(position).setCollect(iscollect);
                            notifyItemChanged(position);
                        }

                        @Override
                        public void buy() {
                            getItem(position).setBuy(true);
                            notifyItemChanged(position);
                        }

                        @Override
                        public void attend(boolean is) {
                            getItem(position).setFocus(is);
                            notifyItemChanged(position);
                        }
                    }).showDialog();
                }
                break;
            case R.id.photo:
                // Non-positive ids are rejected with a toast, so the album viewer is never opened
                // without a usable id.
                if (getItem(position).getId() <= 0) {
                    activity.showShortToast("专辑ID无效");
                } else {
                    Intent intent = new Intent(activity, AlbumImageActivity.class);
                    intent.putExtra("KD", getItem(position).getId());
                    intent.putExtra("isVr", getItem(position).getIsVr());
                    intent.putExtra("clickPosition", position);
                    // Launching through the fragment with request code 1 routes the result to the
                    // fragment; clickPosition carries the tapped row index in the intent.
                    fragment.startActivityForResult(intent, 1);
                }
                break;
            case R.id.iv_head:
                OtherUserInfoActivity.startActivity(activity, getItem(position).getUserId());
                break;
        }
    }

    /**
     * Below 10000 the count is printed as is, so 9876 gives "9876人查看". From 10000 up it is divided
     * by 1000 and formatted with one decimal: 12345 gives 12.345, which formats as "12.3". That
     * text then passes through StringUtil.subZeroAndDot before "K人查看" is appended.
     */
    private String getLookContent(int browseCount) {
        String sb;
        if (browseCount < 10000) {
            sb = browseCount + "人查看";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat(".0");
            String p = decimalFormat.format(browseCount / 1000.0);
            sb = StringUtil.subZeroAndDot(p) + "K人查看";
        }
        return sb;
    }

}
