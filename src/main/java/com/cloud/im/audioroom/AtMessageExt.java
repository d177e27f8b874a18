/*
 * Converts audio-room text between the PbLiveMessage.Text proto and this payload, keeping each
 * mentioned user as an AtUinInfo entry. fromProto builds each entry through the two-argument
 * constructor, so atText is derived locally; toProto sends only uin and name.
 */
package com.cloud.im.audioroom;

import com.cloud.im.proto.PbLiveMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Audio-room text with its @-mentions.
 */
public class AtMessageExt extends LiveExtData {
    public String content;
    public List<AtUinInfo> atUinList;

    public static AtMessageExt fromProto(PbLiveMessage.Text proto) {
        AtMessageExt ext = new AtMessageExt();
        ext.content = proto.getContent();
        ext.atUinList = new ArrayList<>();
        for (PbLiveMessage.AtUin at : proto.getAtUinListList()) {
            // With the name "Ann", the constructor sets atText to "@Ann ".
            ext.atUinList.add(new AtUinInfo(at.getUin(), at.getName()));
        }
        return ext;
    }

    public PbLiveMessage.Text toProto() {
        // Null content and null names go out as empty strings, because protobuf string setters
        // throw on null.
        PbLiveMessage.Text.Builder builder = PbLiveMessage.Text.newBuilder().setContent(content != null ? content : "");
        if (atUinList != null) {
            for (AtUinInfo info : atUinList) {
                builder.addAtUinList(PbLiveMessage.AtUin.newBuilder().setUin(info.uin).setName(info.name != null ? info.name : ""));
            }
        }
        return builder.build();
    }
}
