/*
 * Holds a scripted question with an image, text, answer options and an answered flag. getText
 * writes the fields as JSON, with the answer list nested as its own JSON text through JsonUtils.
 * The IMMessagePO constructor reads them back from getExtra() under the same keys.
 */
package com.cloud.im.message.entity;

import java.util.List;

import com.cloud.im.storage.entity.IMMessagePO;
import com.cloud.im.util.JsonUtils;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.json.JsonReader;
import com.cloud.im.util.json.JsonWriter;

public class MsgQuestionEntity extends MsgExtensionData {

    public String questionId; // 问题id
    public String image; // 问题图片
    public String text; // 问题文本
    public List<MsgAnswerInfo> answerList; // 问题选项列表
    public String scriptMessageId; // 脚本消息id
    public boolean isAnswered; // 标识该问题的答案是否已经选择过

    public MsgQuestionEntity() {
    }

    @Override
    public String getText() {
        JsonWriter json = new JsonWriter();
        json.putString("questionId", questionId);
        json.putString("image", image);
        json.putString("text", text);
        if (ObjectChecks.isNotEmptyCollection(answerList)) {
            // The list is stored as a JSON string value rather than a JSON array, and only when it
            // has at least one entry. The reader therefore has to parse that string a second time.
            json.putString("answerList", JsonUtils.toJson(answerList));
        }
        json.putString("text", text);
        json.putString("scriptMessageId", scriptMessageId);
        json.putBoolean("isAnswered", isAnswered);
        json.build();
        return json.toString();
    }

    public MsgQuestionEntity(IMMessagePO msg){
        super(msg);
        if (ObjectChecks.isNotBlank(msg.getExtra())) {
            JsonReader jsonReader = new JsonReader(msg.getExtra());
            this.questionId = jsonReader.getString("questionId");
            this.image = jsonReader.getString("image");
            this.text = jsonReader.getString("text");
            String answerListStr = jsonReader.getString("answerList");
            // The list is parsed only when the string read back is non-blank; otherwise answerList
            // keeps its null default.
            if (ObjectChecks.isNotBlank(answerListStr)) {
                answerList = JsonUtils.parseList(answerListStr, MsgAnswerInfo.class);
            }
            this.scriptMessageId = jsonReader.getString("scriptMessageId");
            this.isAnswered = jsonReader.getBoolean("isAnswered");
        }
    }
}
