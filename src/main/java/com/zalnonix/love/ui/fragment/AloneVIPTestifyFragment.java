/*
 * Collects two compressed images picked by the user, an ID card photo and a second image sent as
 * the apply file, and uploads them together as the material step of the single VIP application.
 * Each image view launches a picker with its own request code. onActivityResult stores the
 * compressed path and shows a preview, and the submit button uploads only once both paths are set.
 * A separate link downloads a .docx form named after the saved applicant name and opens it in a
 * viewer. A successful upload posts AloneVIPApplyToNextStep with step "3" on EventBus so the
 * listener can advance the flow.
 */
package com.zalnonix.love.ui.fragment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.AloneVIPApplyToNextStep;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyFileProvider;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.PicSelectorUtils;
import com.zalnonix.love.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 单身VIP会员申请 材料上传fragment
 */

public class AloneVIPTestifyFragment extends BaseFragment {

    @BindView(R.id.iv_idcard)
    ImageView ivIdcard;
    @BindView(R.id.iv_alone_excel)
    ImageView ivAloneExcel;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private View view;
    /**
     * Applicant name read from shared preferences in initViewAndData. It prefixes the downloaded
     * form's file name and is empty when nothing was saved.
     */
    private String name;
    private final String TAG = "AloneVIPTestifyFragment";
    /**
     * Compressed image paths set only by onActivityResult. Both must be non-empty before submit
     * uploads anything, and a pick that is not compressed leaves the previous value in place.
     */
    private String idCardCompressPath;
    private String aloneExcelCompressPath;
    /**
     * Request codes for the two picks.
     */
    private final int CROP_PIC_1 = 111;
    private final int CROP_PIC_2 = 112;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alone_vip_testify, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The super call runs first because BaseFragment sets the context field there, and the
        // later toasts and the progress dialog rely on it.
        super.onActivityCreated(savedInstanceState);
        initViewAndData();
    }

    private void initViewAndData() {
        name = SPUtils.getString(getContext(), "AloneVipName", "");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Single handler for the four views, dispatched by view id. The binding class wires each
     * view's click to this method.
     */
    @OnClick({R.id.iv_idcard, R.id.rl_look_alone_excel,R.id.iv_alone_excel, R.id.btn_sure_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_idcard:
                PicSelectorUtils.select(this, CROP_PIC_1);
                break;
            case R.id.rl_look_alone_excel:
                downloadAloneExcel();
                break;
            case R.id.iv_alone_excel:
                PicSelectorUtils.select(this, CROP_PIC_2);
                break;
            case R.id.btn_sure_submit:
                // TextUtils.isEmpty treats null as empty, so submitting before both picks have
                // succeeded only shows a toast.
                if(TextUtils.isEmpty(idCardCompressPath)||TextUtils.isEmpty(aloneExcelCompressPath)){
                    Toast.makeText(context,"请先上传证明再提交",Toast.LENGTH_SHORT).show();
                }else {
                    upload(new File(idCardCompressPath),new File(aloneExcelCompressPath));
                }
                break;
            default:
                break;
        }
    }

    private void downloadAloneExcel() {
        // Shown here and hidden in both onSuccess and onError, so every finished request clears
        // it.
        progressBar.setVisibility(View.VISIBLE);
        MyHttpParams params = new MyHttpParams();
        // App-specific documents directory on external storage, where the callback saves the
        // download before it is shared. If name is empty, the file name is just the fixed suffix.
        String filePath = getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator;
        String fileName = name + "单身职工表.docx";
        // The request sends an empty parameter set, and FileCallback writes the response body to
        // filePath plus fileName.
        OkGo.<File>post(API.AloneVIP.DOWNLOAD_PROVING)
                .tag(this)
                .params(params)
                .execute(new FileCallback(filePath, fileName) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK lets the viewer start in its own task. The read-grant flag lets
                        // it open the URI set below without holding storage permission itself.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // From Android 10 the downloaded file is copied into the shared Downloads
                        // collection through MediaStore and opened by its content URI. Older
                        // versions open the private file through the app's file provider instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // 适配安卓10
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.wordprocessingml" +
                                    ".document");

                            values.put(MediaStore.MediaColumns.TITLE, fileName);

                            Uri external = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
                            ContentResolver cr = requireContext().getContentResolver();
                            // Inserting a new row in the Downloads collection yields the URI whose
                            // output stream receives the copy.
                            Uri insertUri = cr.insert(external, values);
                            try {
                                try (InputStream in = new FileInputStream(file); OutputStream out = cr.openOutputStream(insertUri)) {
                                    // Copies in 4096-byte chunks until read returns -1.
                                    // Try-with-resources closes both streams even when a write
                                    // fails.
                                    byte[] buffer = new byte[4096];
                                    int len;
                                    while ((len = in.read(buffer)) != -1) {
                                        out.write(buffer, 0, len);
                                    }
                                    intent.setDataAndType(insertUri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                                    // Runs only if the whole copy succeeded. Any exception skips
                                    // it and is printed, yet the code below still hides the
                                    // progress bar and shows the success toast.
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The authority built from the package name must match the one
                            // declared for the provider, otherwise getUriForFile cannot map the
                            // file.
                            intent.setDataAndType(MyFileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                            startActivity(intent);
                        }
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "下载文件成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The request code tells which preview and path to update, and both cases handle the
            // result the same way.
            case CROP_PIC_1: //裁剪照片1
                try {

                    // If the result holds no item, get(0) throws and the catch shows a toast, so
                    // an empty result does not crash the fragment.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // Only the compressed copy is kept, and a selection without compression is
                    // ignored.
                    if (selectList.get(0).isCompressed()) {
                        //压缩图片
                        idCardCompressPath = selectList.get(0).getCompressPath();
                        ImageUtil.displayPic(context, idCardCompressPath, ivIdcard);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "取消上传头像", Toast.LENGTH_SHORT).show();
                }
                break;
            case CROP_PIC_2:
                try {

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    if (selectList.get(0).isCompressed()) {
                        //压缩图片
                        aloneExcelCompressPath = selectList.get(0).getCompressPath();
                        ImageUtil.displayPic(context, aloneExcelCompressPath, ivAloneExcel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "取消上传头像", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void upload(File idCardFile, File aloneExcelFile) {
        // The dialog stays up until either callback dismisses it, and through BaseFragment's
        // default it can be cancelled by tapping outside.
        showProgressDialog(context, "上传中");

        MyHttpParams params = new MyHttpParams();
        // The two files are sent as request fields named idcardFile and applyFile.
        params.put("idcardFile", idCardFile);
        params.put("applyFile", aloneExcelFile);

        OkGo.<String>post(API.AloneVIP.USER_INFO_UPLOAD_TESTIFY)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgressDialog();

                        try {

                            L.d("UserDetailsPresenter", "上传图片" + s);
                            // The reply is parsed as plain JSON, so a non-JSON body throws into
                            // the catch and shows the generic network toast.
                            JSONObject jsonObject = new JSONObject(s);
                            int errNum = jsonObject.optInt("errNum");
                            String retMsg = jsonObject.optString("retMsg");
                            jsonObject.optString("retData");
                            // errNum 200 means success, and step "3" is then posted on EventBus.
                            // retMsg is shown in both branches.
                            if (errNum == 200) {
                                EventBus.getDefault().post(new AloneVIPApplyToNextStep("3"));
                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();

                    }
                });
    }
}
