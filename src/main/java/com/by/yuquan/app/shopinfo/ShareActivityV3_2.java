/*
 * Loads the share data for the intent's goods id and type, shows the pictures in a three-column
 * grid to pick from, and builds a share text from the server fields and four check boxes. Network
 * answers and background saves come back as messages to one Handler, so showData, toasts and
 * onSaved run on the main thread. A share action first saves the selected pictures to the media
 * store on BaseService.EXECUTOR. It then either only shows a toast or sends the saved images and
 * the text to another app. Subclasses change the layout through layoutId, and a few view groups
 * are checked for null before use.
 */
package com.by.yuquan.app.shopinfo;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.BaseService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * 分享商品: the goods' pictures to choose from and the share text built from the server's parts.
 * ShareActivity_2 and ShareActivity are this screen with the fewer views of their layouts.
 */
public class ShareActivityV3_2 extends BaseActivity {
    /**
     * Action codes for savePics; they travel in Message.arg1 of message 2 and choose the branch in
     * onSaved.
     */
    static final int SAVE = 0, COPY_SAVE = 1, WEIXIN = 2, PYQ = 3, QQ = 4, QZONE = 5;

    @BindView(R.id.listView)
    public RecyclerView listView;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.tv_before_price)
    public TextView tv_before_price;
    @BindView(R.id.tv_after_price)
    public TextView tv_after_price;
    @BindView(R.id.tishi)
    public TextView tishi;
    @BindView(R.id.coupon_money_txt)
    public TextView coupon_money_txt;
    @BindView(R.id.top_coupon_money_layout)
    public RelativeLayout top_coupon_money_layout;
    @BindView(R.id.zaisheng_left_txt)
    public TextView zaisheng_left_txt;
    @BindView(R.id.zaisheng_txt)
    public TextView zaisheng_txt;
    @BindView(R.id.cope_tkl)
    public Button cope_tkl;
    @BindView(R.id.downloadpath_left_txt)
    public TextView downloadpath_left_txt;
    @BindView(R.id.downloadpath_txt)
    public TextView downloadpath_txt;
    @BindView(R.id.show_path_box_layout)
    public LinearLayout show_path_box_layout;
    @BindView(R.id.lingquan_txt)
    public TextView lingquan_txt;
    @BindView(R.id.tuijian_txt)
    public TextView tuijian_txt;
    @BindView(R.id.zaisheng_layout)
    public LinearLayout zaisheng_layout;
    @BindView(R.id.downloadpath_layout)
    public LinearLayout downloadpath_layout;
    @BindView(R.id.tishi_layout)
    public LinearLayout tishi_layout;
    @BindView(R.id.tuijian_layout)
    public LinearLayout tuijian_layout;
    @BindView(R.id.quanxuan_layout)
    public LinearLayout quanxuan_layout;
    @BindView(R.id.quanxuan_box)
    public CheckBox quanxuan_box;
    @BindView(R.id.scrollview_layout)
    public ScrollView scrollview_layout;
    @BindView(R.id.tkl_checkbox_layout)
    public LinearLayout tkl_checkbox_layout;
    @BindView(R.id.show_tjwa_box_layout)
    public LinearLayout show_tjwa_box_layout;
    @BindView(R.id.selectImg_txt)
    public TextView selectImg_txt;
    @BindView(R.id.share_layout)
    public LinearLayout share_layout;
    @BindView(R.id.qq_kongjian_img)
    public ImageView qq_kongjian_img;
    @BindView(R.id.qq_kongjian_txt)
    public TextView qq_kongjian_txt;
    @BindView(R.id.fadan_layout)
    public LinearLayout fadan_layout;

    /**
     * Created in onCreate on the main thread before the request starts; what 0 carries goods data,
     * 1 a toast text, 2 a finished save with the action in arg1.
     */
    protected Handler handler;
    /**
     * Null until the first answer arrives; click handlers return early while it is null, and str
     * gives an empty string.
     */
    protected HashMap data;
    /**
     * Full picture addresses in grid order; grid positions and the indices in selected both refer
     * to this list.
     */
    protected final ArrayList<String> pics = new ArrayList<>();
    /**
     * Indices into pics; being a sorted set, it holds no duplicates and makes savePics walk the
     * selection in grid order.
     */
    protected final TreeSet<Integer> selected = new TreeSet<>();
    /** As the layout's boxes start: earnings off, the rest on. */
    protected boolean showShouyi = false, showPath = true, showTkl = true, showTjwa = true;
    /**
     * Reads pics and selected directly, so each change to them is followed by showSelected to
     * redraw the grid.
     */
    private ShareImgAdapter adapter;

    /**
     * Subclasses override this to swap the layout, and ButterKnife binds against whatever it
     * returns.
     */
    protected int layoutId() {
        return R.layout.shareactivityv3_2_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        setTitleName("分享");
        // The handler must exist before the request below, because its callbacks post to it.
        initHandler();
        adapter = new ShareImgAdapter();
        // Three pictures per row; the adapter supplies one cell per entry of pics.
        listView.setLayoutManager(new GridLayoutManager(this, 3));
        listView.setAdapter(adapter);
        // Only layouts with a select-all row get this listener. A tap clears the selection and, if
        // the box was unchecked, selects every index; showSelected then sets the box to match, so
        // the row toggles between all and none.
        if (quanxuan_layout != null) {
            quanxuan_layout.setOnClickListener(v -> {
                selected.clear();
                if (!quanxuan_box.isChecked()) {
                    for (int i = 0; i < pics.size(); i++) selected.add(i);
                }
                showSelected();
            });
        }
        // Asks for the share data, with type 0 when the extra is missing. Both callbacks only post
        // messages, and the failure text is String.valueOf of msg, so a missing msg shows as null.
        MySelfService.getInstance(this).goods_share(getIntent().getStringExtra("id"), getIntent().getIntExtra("type", 0), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                handler.obtainMessage(0, map.get("data")).sendToTarget();
            }

            @Override
            public void fail(HashMap map) {
                handler.obtainMessage(1, String.valueOf(map.get("msg"))).sendToTarget();
            }
        }, this));
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        showData((HashMap) msg.obj);
                        break;
                    case 1:
                        ToastUtils.showCenter(ShareActivityV3_2.this, (String) msg.obj);
                        break;
                    case 2:
                        onSaved(msg.arg1, (ArrayList<Uri>) msg.obj);
                        break;
                }
                // Returning false leaves the message unconsumed, which has no further effect
                // because this Handler defines no handleMessage of its own.
                return false;
            }
        });
    }

    protected String str(String key) {
        // String.valueOf turns a missing key into the text null rather than an empty string; only
        // a null map gives an empty string.
        return data == null ? "" : String.valueOf(data.get(key));
    }

    protected void showData(HashMap map) {
        // Stored first so that str, shareText and later clicks read this map.
        data = map;
        title.setText(str("title"));
        tv_before_price.setText("原价 ¥" + str("price"));
        tv_after_price.setText("券后 ¥" + str("final_price"));
        // This group is filled only when the layout has coupon_money_txt; the other views in it
        // are set without their own checks.
        if (coupon_money_txt != null) {
            coupon_money_txt.setText(str("coupon") + "元券");
            // The coupon badge shows only when the coupon parses above zero: 5 shows it, 0 hides
            // it.
            top_coupon_money_layout.setVisibility(Double.parseDouble(str("coupon")) > 0 ? View.VISIBLE : View.GONE);
            zaisheng_txt.setText("¥" + str("commission"));
            downloadpath_txt.setText(str("download_url"));
            lingquan_txt.setText(str("tkl"));
            tuijian_txt.setText(str("tuijian"));
        }
        pics.clear();
        for (Object pic : (ArrayList) map.get("pics")) {
            String url = String.valueOf(pic);
            // Addresses starting with http are kept; anything else is joined to BASEURL, so /a.jpg
            // becomes BASEURL followed by /a.jpg.
            pics.add(url.startsWith("http") ? url : Url.getInstance().BASEURL + url);
        }
        selected.clear();
        // Each load resets the choice to the first picture, so a share works without any tap
        // whenever there is at least one picture.
        if (!pics.isEmpty()) selected.add(0);
        showSelected();
        // The preview shows exactly the text that will be copied and sent.
        tishi.setText(shareText());
    }

    private void showSelected() {
        // Redraws every cell so that each check box matches selected.
        adapter.notifyDataSetChanged();
        if (selectImg_txt != null) {
            selectImg_txt.setText("已选" + selected.size() + "张");
            // Checked only when every picture is selected; with no pictures it stays unchecked
            // rather than counting 0 of 0 as all.
            quanxuan_box.setChecked(!pics.isEmpty() && selected.size() == pics.size());
        }
    }

    /** The text as it is copied and sent: the goods, then the parts whose boxes are checked. */
    public String shareText() {
        // The goods lines always come first; earnings, reason, coupon line and download line
        // follow in that order when their flags are set. With the starting flags the text is
        // title, two prices, coupon, reason, coupon line and download line, without earnings.
        StringBuilder text = new StringBuilder(str("title"))
                .append("\n【原价】¥").append(str("price"))
                .append("\n【券后价】¥").append(str("final_price"))
                .append("\n【优惠券】").append(str("coupon")).append("元");
        if (showShouyi) text.append("\n【分享赚】¥").append(str("commission"));
        if (showTjwa) text.append("\n【推荐理由】").append(str("tuijian"));
        if (showTkl) {
            // Types 11 and 12 wrap tkl in the copy-and-open prompt; every other type gets it as a
            // 领券链接 line.
            text.append("11".equals(str("type")) || "12".equals(str("type"))
                    ? "\n复制这条信息" + str("tkl") + "，打开【手机淘宝】即可领券"
                    : "\n【领券链接】" + str("tkl"));
        }
        if (showPath) text.append("\n【下载APP】").append(str("download_url"));
        return text.toString();
    }

    /**
     * Bound to four boxes by id; each updates its flag and then the preview, so the preview
     * matches shareText after every toggle.
     */
    @OnCheckedChanged({R.id.show_shouyi_box, R.id.show_path_box, R.id.show_tkl_box, R.id.show_tjwa_box})
    public void onCheckBoxCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.show_shouyi_box:
                showShouyi = isChecked;
                break;
            case R.id.show_path_box:
                showPath = isChecked;
                break;
            case R.id.show_tkl_box:
                showTkl = isChecked;
                break;
            case R.id.show_tjwa_box:
                showTjwa = isChecked;
                break;
        }
        tishi.setText(shareText());
    }

    private void copy(String text) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Replaces the primary clip; share also calls this, so after a share the clipboard holds
        // the full text.
        cmb.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    @OnClick(R.id.copy_wenan_button)
    public void onFuzhiClick() {
        // Goes on only when ClickUtils.isFastClick returns true and data has arrived.
        if (!ClickUtils.isFastClick() || data == null) {
            return;
        }
        copy(shareText());
        ToastUtils.showCenter(this, "文案已复制");
    }

    @OnClick(R.id.cope_tkl)
    public void cope_tkl() {
        if (!ClickUtils.isFastClick() || data == null) {
            return;
        }
        // Copies only the tkl value, not the whole share text.
        copy(str("tkl"));
        ToastUtils.showCenter(this, "淘口令已复制");
    }

    @OnClick({R.id.bc_layout, R.id.pyq_layout, R.id.weinxin_layout, R.id.qq_layout, R.id.qqkongjian_layout,
            R.id.down_copy_wenan_layout, R.id.auto_send_paidui_layout, R.id.auto_send_chadui_layout, R.id.auto_send_pyq_layout})
    public void shareLayoutClick(View view) {
        if (!ClickUtils.isFastClick() || data == null) {
            return;
        }
        // Every entry here needs at least one picture, including the copy-and-save entry.
        if (selected.isEmpty()) {
            ToastUtils.showCenter(this, "请至少选择一张图片");
            return;
        }
        switch (view.getId()) {
            case R.id.bc_layout:
                savePics(SAVE);
                break;
            // The text goes to the clipboard at once and the pictures follow in the background;
            // the toast in onSaved reports both.
            case R.id.down_copy_wenan_layout:
                copy(shareText());
                savePics(COPY_SAVE);
                break;
            case R.id.pyq_layout:
            // Both moments entries open the same target.
            case R.id.auto_send_pyq_layout:
                savePics(PYQ);
                break;
            case R.id.qq_layout:
                savePics(QQ);
                break;
            case R.id.qqkongjian_layout:
                savePics(QZONE);
                break;
            // The chat entry and the two remaining auto-send entries all share to the chat target.
            default:
                savePics(WEIXIN);
                break;
        }
    }

    /** Saves the selected pictures to the gallery off the main thread, then goes on with action. */
    private void savePics(final int action) {
        // Addresses are copied on the main thread, so taps on the grid during the save do not
        // change this batch.
        final ArrayList<String> urls = new ArrayList<>();
        for (int i : selected) urls.add(pics.get(i));
        // The worker uses the application context for the content resolver, not the activity.
        final Context context = getApplicationContext();
        BaseService.EXECUTOR.execute(() -> {
            ArrayList<Uri> uris = new ArrayList<>();
            // Pictures are saved one after another. The first exception stops the batch and posts
            // a failure toast without message 2, so no share starts; entries inserted before it
            // are not removed.
            try {
                for (String url : urls) uris.add(saveToGallery(context, url));
            } catch (Exception e) {
                handler.obtainMessage(1, "图片保存失败").sendToTarget();
                return;
            }
            // Hands the action and the URIs, in the order of selected, to the main thread.
            handler.obtainMessage(2, action, 0, uris).sendToTarget();
        });
    }

    /** Adds a picture to the media store (Pictures/share) and writes the downloaded bytes to its file. */
    static Uri saveToGallery(Context context, String url) throws Exception {
        ContentValues values = new ContentValues();
        // The name joins share_, the current milliseconds and the absolute hash of the address, so
        // two pictures saved in the same millisecond still differ when their addresses hash
        // differently.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_" + System.currentTimeMillis() + "_" + Math.abs(url.hashCode()) + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // From Android 10 the entry goes to Pictures/share; earlier versions use the media store's
        // default place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/share");
        }
        // The row is inserted first to get a URI; its DATA column then gives the file path that
        // the bytes are written to directly.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            file = new File(cursor.getString(0));
        }
        // Creates the folder of the path the media store returned, in case it does not exist yet.
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both streams close on leaving the block, and the connection is dropped in finally even
        // when reading fails.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read reports the end with -1.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } finally {
            connection.disconnect();
        }
        // This content URI is what share later puts into EXTRA_STREAM.
        return uri;
    }

    private void onSaved(int action, ArrayList<Uri> uris) {
        switch (action) {
            // The save-only actions end with a toast, since the pictures are already in the
            // gallery.
            case SAVE:
                ToastUtils.showCenter(this, "图片已保存到相册");
                break;
            case COPY_SAVE:
                ToastUtils.showCenter(this, "文案已复制，图片已保存到相册");
                break;
            // Each share action names the target's package and activity; the last argument is the
            // app name shown in the toasts.
            case WEIXIN:
                share("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", uris, "微信");
                break;
            case PYQ:
                share("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", uris, "微信");
                break;
            case QQ:
                share("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", uris, "QQ");
                break;
            case QZONE:
                share("com.tencent.mobileqq", "cooperation.qzone.QzonePublishMoodProxyActivity", uris, "QQ");
                break;
        }
    }

    /** Hands the pictures and the text to the app; the text is also copied, to paste there. */
    private void share(String pkg, String cls, ArrayList<Uri> uris, String appName) {
        // The text is rebuilt here, so box changes made during the save are included.
        String text = shareText();
        copy(text);
        // An explicit component with ACTION_SEND_MULTIPLE gives the target every URI in
        // EXTRA_STREAM and the text under both EXTRA_TEXT and the Kdescription key.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName(pkg, cls));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra("Kdescription", text);
        // The read grant lets the target open the media store URIs; NEW_TASK starts it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            ToastUtils.showCenter(this, "文案已复制，可在" + appName + "中粘贴");
        } catch (ActivityNotFoundException e) {
            ToastUtils.showCenter(this, "请先安装" + appName);
        }
    }

    class ShareImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass holds the item view.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shareimgadapter_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Glide.with(ShareActivityV3_2.this).load(pics.get(position)).into((ImageView) holder.itemView.findViewById(R.id.share_img));
            ((CheckBox) holder.itemView.findViewById(R.id.share_img_box)).setChecked(selected.contains(position));
            holder.itemView.setOnClickListener(v -> {
                // Reads the holder's position at tap time rather than the bound position, which
                // can be out of date after changes.
                int i = holder.getAdapterPosition();
                // remove returns false when the index is absent, so one line toggles: tapping 2
                // with {0} gives {0, 2}, and tapping again gives {0}.
                if (!selected.remove(i)) selected.add(i);
                showSelected();
            });
        }

        @Override
        public int getItemCount() {
            return pics.size();
        }
    }
}
