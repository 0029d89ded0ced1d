/*
 * Plays one collected voice clip that arrives Base64-encoded inside a CollectResult from the
 * "bean" extra. initView fills the title and the duration text, initData decodes the clip into a
 * new .amr file in the audio directory and keeps its path in mCurrentFilePath, and a tap on the
 * play layout hands that path to SendMsgUtils.playVoice. The path links decoding to playback, so
 * initData must run before any tap.
 */
package com.brarerix.esp.ui.mine.collects.voice_details;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.utils.FileType;
import com.brarerix.base.utils.FileUtils;
import com.brarerix.base.utils.PushMessage.SendMsgUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.CollectResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.hjq.toast.ToastUtils;

import java.io.FileOutputStream;
import java.util.UUID;

public class VoiceDetailsActivity extends BaseMVPActivity<VoiceDetailsContract.View, VoiceDetailsPresenter> implements VoiceDetailsContract.View, View.OnClickListener {

    private View mAnimView;
    private String mCurrentFilePath;
    private CollectResult collectResult;
    private ConstraintLayout playLayout;

    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        // Without an intent the screen shows a generic error toast and closes.
        if (intent == null) {
            ToastUtils.show(getString(R.string.system_error));
            finish();
            return;
        }
        collectResult = (CollectResult) intent.getSerializableExtra("bean");
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.details);
    }

    @Override
    protected void initView() {
        TextView textView = findViewById(R.id.activity_voice_details_title);
        mAnimView = findViewById(R.id.activity_voice_details_playIcon);
        TextView tvDuration = findViewById(R.id.activity_voice_details_duration);
        playLayout = findViewById(R.id.activity_voice_details_playLayout);
        textView.setText(getString(R.string.name_time, collectResult.getCollectFromName(), collectResult.getCollectTime()));
        // For voice items the describe field is what fills the duration view.
        tvDuration.setText(collectResult.getCollectDescribe());
    }

    @Override
    protected void initData() {
        // A random UUID name gives each opening of the screen its own file instead of reusing one
        // path.
        String voiceName = generateFileName();
        mCurrentFilePath = FileUtils.getFilePath(FileType.AUDIO) + "/" + voiceName;
        decoderBase64File(collectResult.getCollectVoice(), mCurrentFilePath);
    }

    @Override
    protected void initListener() {
        playLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_details;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The activity itself is the listener, so the id is checked to act only on taps of
        // playLayout.
        if (playLayout.getId() == id) {
            SendMsgUtils.playVoice(mAnimView, R.drawable.animation_collect_play_anim, mCurrentFilePath, R.drawable.ic_collect_voice_play3);
        }
    }

    private String generateFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * Writes the decoded bytes to filePath and replaces any existing file. Every exception is
     * printed and shown to the user as a toast, but the caller gets no sign of failure.
     */
    private void decoderBase64File(String base64Code, String filePath) {
        try {
            // Decoding with Base64.DEFAULT throws IllegalArgumentException on malformed input,
            // which the outer catch turns into the error toast.
            byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
            // try-with-resources closes the stream even when write throws.
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                out.write(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(getString(R.string.system_error));
        }
    }
}
