/*
 * Holder for text messages. bindView builds a spannable line of the sender's nick, then ": ", then
 * the message content, and sets up the translation area below it. That area depends on the
 * message's tranlateState and text. It shows a translate button when no translation has been
 * requested, a typing animation while translation runs, and the translated text once it exists.
 * The translation views are inflated afresh into the translation container on every bind. Messages
 * whose type is not TEXT leave the views as they were.
 */
package com.cloud.im.ui.widget.livevideo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.ui.R;
import com.cloud.im.ui.span.SpanBuilder;
import com.cloud.im.ui.util.SvgaLoader;
import com.cloud.im.util.ObjectChecks;
import com.opensource.svgaplayer.SVGAImageView;

public class IMLiveVideoVHText extends IMLiveVideoVHBase {
    public Context context;
    public ImageView translate;
    public TextView text;

    public IMLiveVideoVHText(@NonNull View itemView, @NonNull IMLiveVideoAdapter adapter){
        super(itemView, adapter);
        this.context = itemView.getContext();
        this.text = this.contentLayout.findViewById(R.id.im_msg_text);
        this.translate = this.contentLayout.findViewById(R.id.im_msg_translate);
    }

    @Override
    protected int contentResourceId() {
        return R.layout.im_live_video_item_text;
    }

    /**
     * The nick's colour depends on fromUserType: 5 gets one colour and every other value another.
     * A blank nick adds no prefix, so the line starts with the content.
     */
    private SpanBuilder getPrefixSpan(IMMessage messageEntity) {
        SpanBuilder spanBuilder = new SpanBuilder();
        if (ObjectChecks.isNotBlank(messageEntity.fromNick)) {
            if (messageEntity.fromUserType == 5) {
                spanBuilder.append(messageEntity.fromNick + ": ", Color.parseColor("#FFCB1A"));
            } else {
                spanBuilder.append(messageEntity.fromNick + ": ", Color.parseColor("#32C5FF"));
            }
        }
        return spanBuilder;
    }
    private void handleTranslate(IMMessage msgEntity, int position){

        // A layout without this container gets no translation handling, and the translate button
        // keeps its previous state and listener.
        ViewGroup view = this.contentLayout.findViewById(R.id.im_msg_translate_container);
        if(view==null) return;

        // getText() decides whether translation applies, while the line itself shows content; the
        // two are read separately.
        if(ObjectChecks.isNotBlank(msgEntity.getText())){
            //含有文本信息时，才有幼翻译按钮
            LayoutInflater layoutInflater = LayoutInflater.from(itemView.getContext());
            // Inflated anew on each bind and swapped in after removeAllViews, so no views from a
            // previous message remain.
            View viewTranlateDynamic = layoutInflater.inflate(R.layout.im_live_video_translate, null);
            view.removeAllViews();
            view.addView(viewTranlateDynamic, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Looked up through the container, so these find the views just added.
            SVGAImageView tranlate_view = view.findViewById(R.id.im_msg_svg_translate);
            ViewGroup text_layout = view.findViewById(R.id.im_msg_text_layout);
            TextView text_translate = view.findViewById(R.id.im_msg_text_translate);

            switch(msgEntity.tranlateState){
                case 0:
                    //未逢译
                    translate.setVisibility(View.VISIBLE);
                    view.setVisibility(View.GONE);
                    break;
                case 1:
                    //正在逢译
                    translate.setVisibility(View.INVISIBLE);
                    view.setVisibility(View.VISIBLE);
                    tranlate_view.setVisibility(View.VISIBLE);
                    text_layout.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // The parent's layout-params type is not fixed here, so both the LinearLayout
                    // and RelativeLayout cases are handled; other types keep their placement.
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
                    } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
                    }

                    // Plays the typing animation asset in the SVGA view while the result is
                    // pending.
                    SvgaLoader.load("typing.svga",tranlate_view);
                    break;
                case 2:
                    //已经逢译
                    if(ObjectChecks.isNotBlank(msgEntity.tranlatedContent)){
                        //逢译结果有值
                        translate.setVisibility(View.INVISIBLE);
                        view.setVisibility(View.VISIBLE);
                        tranlate_view.setVisibility(View.GONE);
                        text_layout.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParamsOk = view.getLayoutParams();
                        if (layoutParamsOk instanceof LinearLayout.LayoutParams) {
                            ((LinearLayout.LayoutParams) layoutParamsOk).gravity = Gravity.START;
                        } else if (layoutParamsOk instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) layoutParamsOk).addRule(RelativeLayout.ALIGN_PARENT_START);
                        }
                        text_translate.setText(msgEntity.tranlatedContent);
                        // The text's width is read once the layout pass after this bind has
                        // run, so a fresh or recycled holder takes this message's width.
                        this.text.post(() -> {
                            ViewGroup.LayoutParams translateParams = text_translate.getLayoutParams();
                            // Makes the translated text as wide as the original line, e.g. a 240
                            // px wide text gives a 240 px wide translation.
                            translateParams.width = this.text.getWidth();
                            text_translate.setLayoutParams(translateParams);
                        });
                    }else{
                        //逢译结果无值
                        translate.setVisibility(View.VISIBLE);
                        view.setVisibility(View.GONE);
                    }

                    break;
                default:
                    break;
            }

            // Wired in every state while text exists, so a tap on the button reports
            // ACTION_CLICK_TRANSLATE with this message and position.
            registerItemAction(translate, "ACTION_CLICK_TRANSLATE", msgEntity, position);

        }else{
            //暂无需逢译
            translate.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the button's space in the layout while hiding it, and GONE removes
            // the container's space.
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindView(IMMessage messageEntity, int position) {
        super.bindView(messageEntity, position);
        SpanBuilder spanBuilder = getPrefixSpan(messageEntity);
        // Only TEXT is rendered; other types leave the text view and translation area as the
        // previous bind set them.
        switch (messageEntity.msgType) {
            case TEXT:{
                // The content follows the nick prefix in its own colour.
                spanBuilder.append(messageEntity.content, Color.parseColor("#FFFFFF"));
                this.text.setText(spanBuilder);
                handleTranslate(messageEntity, position);
                break;
            }
            default:
                break;
        }
    }
}
