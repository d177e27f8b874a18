/*
 * Applies a page read by MessageLoader to the list on the main thread, then clears loading and
 * marks the history ended when the page holds fewer than 20 messages. A timestamp of 0 means the
 * first load: it replaces the adapter contents, then shows any unanswered question or else scrolls
 * to the bottom and sets the input mode. Any other timestamp prepends the page as older history.
 */
package com.cloud.im.ui.widget.message;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.msg.type.MessageDirection;
import com.cloud.im.ui.widget.input.IMInputView;
import com.cloud.im.util.ObjectChecks;

import java.util.List;

class MessageListUpdater implements Runnable {
    final MessageLoader loader;
    final List<IMMessage> messages;

    MessageListUpdater(MessageLoader loader, List<IMMessage> messages) {
        this.loader = loader;
        this.messages = messages;
    }

    @Override
    public void run() {
        loader.owner.adapter.showHeader(false);
        if (loader.timestamp == 0) {
            loader.owner.adapter.refresh(messages);
            if (!loader.owner.handleQuestions(messages)) {
                loader.owner.scrollToBottom();
                if (loader.vip) {
                    loader.owner.inputView.setInputType(IMInputView.InputType.COMMON);
                } else {
                    if (ObjectChecks.isNotEmptyCollection(messages)) {
                        // Non-VIP input is blocked according to the direction of the newest
                        // message; with no messages it is set as if the last one had been
                        // received.
                        IMMessage msg = messages.get(messages.size() - 1);
                        loader.owner.inputView.setBlock(msg.direction);
                    } else {
                        loader.owner.inputView.setBlock(MessageDirection.RECV);
                    }
                }
            }
        } else {
            loader.owner.adapter.loadMore(messages);
        }
        loader.owner.loading = false;
        if (messages.size() < 20) {
            loader.owner.reachedEnd = true;
        }
    }
}
