// Stand-in for the RongCloud IM SDK (io.rong.imlib), written from this app's calls. The IM service
// can't be had here: this client keeps, in memory for the run, the messages the app sends and the
// conversations they make, and answers every call from that store through the callbacks the app
// passes, on the main thread as the SDK does. Connecting with a non-empty token succeeds; the
// token is taken as the connected user's id (the sender of the messages sent from now on). No
// other party is connected, so nothing is ever received, and read receipts get no answers.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class RongIMClient {

    /**
     * Only one error code is defined here, while the SDK's ErrorCode lists many, so any other code
     * the server could report never appears.
     */
    public enum ErrorCode {
        RC_MESSAGE_NOT_FOUND(33004, "message not found");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    /**
     * Only the incorrect-token code is defined here. The SDK defines many connection error codes.
     */
    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    /**
     * Only success is defined here. The SDK can also report that its local database failed to
     * open.
     */
    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    /**
     * This listener declares no callback, and nothing here ever reports a status change. The SDK's
     * listener is told of each change through onChanged, and the SDK has more statuses than these
     * four.
     */
    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED,
            CONNECTING,
            UNCONNECTED,
            SIGN_OUT
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId);

        void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId,
                                      HashMap<String, Long> respondUserIdList);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener onReceiveMessageListener;
    private static OnRecallMessageListener onRecallMessageListener;
    private static ReadReceiptListener readReceiptListener;

    private Handler handler;
    private ConnectionStatusListener.ConnectionStatus connectionStatus =
            ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String currentUserId;
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private int nextMessageId = 1;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing with the context or app key. The SDK's init sets up the IM library for that app
     * key before any connect.
     */
    public static void init(Context context, String appKey) {
    }

    /**
     * Both addresses are ignored. The SDK directs its navigation and file traffic to them.
     */
    public static void setServerInfo(String naviServer, String fileServer) {
    }

    /**
     * Registers a message type of the app; it must carry @MessageTag, which names its wire type.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        // Only checks the annotation and records nothing. The SDK also registers the type, so that
        // messages of its wire type can be built from what arrives.
        if (type.getAnnotation(MessageTag.class) == null) {
            throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    public static void setOnRecallMessageListener(OnRecallMessageListener listener) {
        onRecallMessageListener = listener;
    }

    public static void setReadReceiptListener(ReadReceiptListener listener) {
        readReceiptListener = listener;
    }

    /**
     * Connects as the user the token names (the token is the user id here). An empty token is
     * refused as incorrect.
     */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
        return INSTANCE;
    }

    private synchronized void doConnect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            connectionStatus = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
            post(() -> {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                }
            });
            return;
        }
        currentUserId = token;
        connectionStatus = ConnectionStatusListener.ConnectionStatus.CONNECTED;
        post(() -> {
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(token);
            }
        });
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return connectionStatus;
    }

    /**
     * Only the status changes here. The SDK's disconnect also closes the link to the server.
     */
    public synchronized void disconnect() {
        connectionStatus = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    }

    public synchronized void logout() {
        connectionStatus = ConnectionStatusListener.ConnectionStatus.SIGN_OUT;
        currentUserId = null;
    }

    /** The difference between this device's clock and the server's: none here. */
    public long getDeltaTime() {
        return 0L;
    }

    // ---------------------------------------------------------------- sending

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored. The SDK uses them for the push notification shown
        // to a receiver who is offline.
        Message stored = store(message);
        post(() -> {
            if (callback != null) {
                callback.onAttached(stored);
                stored.setSentStatus(Message.SentStatus.SENT);
                callback.onSuccess(stored);
            } else {
                stored.setSentStatus(Message.SentStatus.SENT);
            }
        });
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /**
     * There is no file server here: a media message keeps its local file as its url.
     */
    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallback callback) {
        Message stored = store(message);
        keepLocalFileAsUrl(stored.getContent());
        post(() -> {
            if (callback != null) {
                callback.onAttached(stored);
                // Progress jumps straight to 100 here. The SDK reports upload progress as the file
                // goes up.
                callback.onProgress(stored, 100);
            }
            stored.setSentStatus(Message.SentStatus.SENT);
            if (callback != null) {
                callback.onSuccess(stored);
            }
        });
    }

    /**
     * There is no file server here: the picture keeps its local file as its url.
     */
    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                 String pushContent, String pushData, SendImageMessageCallback callback) {
        Message stored = store(Message.obtain(targetId, type, content));
        keepLocalFileAsUrl(content);
        post(() -> {
            if (callback != null) {
                callback.onAttached(stored);
                callback.onProgress(stored, 100);
            }
            stored.setSentStatus(Message.SentStatus.SENT);
            if (callback != null) {
                callback.onSuccess(stored);
            }
        });
    }

    private static void keepLocalFileAsUrl(MessageContent content) {
        if (content instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) content;
            if (image.getMediaUrl() == null) {
                image.setMediaUrl(image.getLocalUri());
            }
        } else if (content instanceof FileMessage) {
            FileMessage file = (FileMessage) content;
            if (file.getFileUrl() == null) {
                file.setFileUrl(file.getLocalPath());
            }
        }
    }

    /**
     * Gives the message its id, sender, times and type, and stores it when its type is stored
     * (@MessageTag flag ISPERSISTED).
     */
    private synchronized Message store(Message message) {
        MessageContent content = message.getContent();
        MessageTag tag = content == null ? null : tagOf(content.getClass());
        long now = System.currentTimeMillis();
        message.setMessageId(nextMessageId++);
        message.setUId(UUID.randomUUID().toString());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(now);
        message.setReceivedTime(now);
        message.setObjectName(tag == null ? null : tag.value());
        if (message.getConversationType() == Conversation.ConversationType.GROUP) {
            ReadReceiptInfo readReceiptInfo = new ReadReceiptInfo();
            message.setReadReceiptInfo(readReceiptInfo);
        }
        if (tag != null && (tag.flag() & MessageTag.ISPERSISTED) != 0) {
            messages.add(message);
            Conversation conversation = conversation(message.getConversationType(), message.getTargetId(), true);
            showAsLatest(conversation, message);
        }
        return message;
    }

    private static MessageTag tagOf(Class<?> type) {
        return type.getAnnotation(MessageTag.class);
    }

    private static void showAsLatest(Conversation conversation, Message message) {
        conversation.setLatestMessage(message.getContent());
        conversation.setLatestMessageId(message.getMessageId());
        conversation.setObjectName(message.getObjectName());
        conversation.setSenderUserId(message.getSenderUserId());
        conversation.setSentTime(message.getSentTime());
        conversation.setReceivedTime(message.getReceivedTime());
    }

    // ---------------------------------------------------------------- read receipts

    /** Asks the group to confirm reading; nobody else is connected to answer. */
    public void sendReadReceiptRequest(Message message, OperationCallback callback) {
        if (message != null && message.getReadReceiptInfo() != null) {
            message.getReadReceiptInfo().setIsReadReceiptMessage(true);
        }
        answer(callback);
    }

    public void sendReadReceiptResponse(Conversation.ConversationType type, String targetId, List<Message> messageList,
                                        OperationCallback callback) {
        answer(callback);
    }

    /**
     * Tells the other side that everything up to the timestamp was read. The receipt is not a
     * stored message, so the callback gets a message of the conversation with no content.
     */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp,
                                       IRongCallback.ISendMessageCallback callback) {
        Message receipt = Message.obtain(targetId, type, null);
        receipt.setMessageDirection(Message.MessageDirection.SEND);
        receipt.setSenderUserId(currentUserId);
        receipt.setSentTime(System.currentTimeMillis());
        post(() -> {
            if (callback != null) {
                callback.onAttached(receipt);
                receipt.setSentStatus(Message.SentStatus.SENT);
                callback.onSuccess(receipt);
            }
        });
    }

    public void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                           OperationCallback callback) {
        answer(callback);
    }

    // ---------------------------------------------------------------- recall and delete

    /**
     * Replaces the message's content with a recall notice, in the store as in the message given.
     */
    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        RecallNotificationMessage notice;
        synchronized (this) {
            Message stored = message == null ? null : find(message.getMessageId());
            if (stored == null) {
                fail(callback, ErrorCode.RC_MESSAGE_NOT_FOUND);
                return;
            }
            // The recall stays local. The SDK also tells the server, so the other parties' copies
            // become the notice as well.
            notice = new RecallNotificationMessage(currentUserId, System.currentTimeMillis(), stored.getObjectName());
            for (Message target : new Message[]{stored, message}) {
                target.setContent(notice);
                target.setObjectName(tagOf(RecallNotificationMessage.class).value());
            }
            Conversation conversation = conversation(stored.getConversationType(), stored.getTargetId(), false);
            if (conversation != null && conversation.getLatestMessageId() == stored.getMessageId()) {
                showAsLatest(conversation, stored);
            }
        }
        succeed(callback, notice);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Set<Integer> ids = new HashSet<>();
            for (int id : messageIds) {
                ids.add(id);
            }
            removeMessages(m -> ids.contains(m.getMessageId()));
        }
        succeed(callback, true);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            removeMessages(m -> inConversation(m, type, targetId));
        }
        succeed(callback, true);
    }

    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] toDelete,
                                     OperationCallback callback) {
        // Only the local store is changed. The SDK deletes these messages on the server.
        synchronized (this) {
            Set<Integer> ids = new HashSet<>();
            for (Message message : toDelete) {
                if (message != null) {
                    ids.add(message.getMessageId());
                }
            }
            removeMessages(m -> inConversation(m, type, targetId) && ids.contains(m.getMessageId()));
        }
        answer(callback);
    }

    /** Deletes the conversation's messages sent at or before recordTime (0: all of them). */
    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                     boolean cleanRemote, OperationCallback callback) {
        // cleanRemote is ignored, so true behaves like false. In the SDK, true also clears the
        // server's copy.
        synchronized (this) {
            removeMessages(m -> inConversation(m, type, targetId) && (recordTime <= 0 || m.getSentTime() <= recordTime));
        }
        answer(callback);
    }

    public void cleanRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                           OperationCallback callback) {
        cleanHistoryMessages(type, targetId, recordTime, true, callback);
    }

    private interface MessageFilter {
        boolean matches(Message message);
    }

    /** Removes matching messages and shows the newest one left as each conversation's latest. */
    private void removeMessages(MessageFilter filter) {
        Set<Conversation> touched = new HashSet<>();
        Iterator<Message> iterator = messages.iterator();
        while (iterator.hasNext()) {
            Message message = iterator.next();
            if (filter.matches(message)) {
                iterator.remove();
                Conversation conversation = conversation(message.getConversationType(), message.getTargetId(), false);
                if (conversation != null) {
                    touched.add(conversation);
                }
            }
        }
        for (Conversation conversation : touched) {
            Message newest = null;
            for (Message message : messages) {
                if (inConversation(message, conversation.getConversationType(), conversation.getTargetId())
                        && (newest == null || message.getSentTime() >= newest.getSentTime())) {
                    newest = message;
                }
            }
            if (newest != null) {
                showAsLatest(conversation, newest);
            } else {
                conversation.setLatestMessage(null);
                conversation.setLatestMessageId(0);
                conversation.setObjectName("");
            }
        }
    }

    // ---------------------------------------------------------------- queries

    public void getMessage(int messageId, ResultCallback<Message> callback) {
        Message message;
        synchronized (this) {
            message = find(messageId);
        }
        if (message == null) {
            fail(callback, ErrorCode.RC_MESSAGE_NOT_FOUND);
        } else {
            succeed(callback, message);
        }
    }

    /**
     * Up to count messages of the conversation older than oldestMessageId (-1: from the newest),
     * newest first.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            for (Message message : newestFirst(type, targetId)) {
                if (result.size() >= count) {
                    break;
                }
                if (oldestMessageId <= 0 || message.getMessageId() < oldestMessageId) {
                    result.add(message);
                }
            }
        }
        succeed(callback, result);
    }

    /**
     * Up to before messages sent before dateTime and up to after messages sent after it, newest
     * first.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int before,
                                   int after, ResultCallback<List<Message>> callback) {
        List<Message> older = new ArrayList<>();
        List<Message> newer = new ArrayList<>();
        synchronized (this) {
            List<Message> all = newestFirst(type, targetId);
            for (Message message : all) {
                if (message.getSentTime() < dateTime && older.size() < before) {
                    older.add(message);
                }
            }
            for (int i = all.size() - 1; i >= 0; i--) {
                Message message = all.get(i);
                if (message.getSentTime() > dateTime && newer.size() < after) {
                    newer.add(0, message);
                }
            }
        }
        List<Message> result = new ArrayList<>(newer);
        result.addAll(older);
        succeed(callback, result);
    }

    /**
     * Up to count messages of the conversation sent before beginTime (0: from the newest) whose
     * text, file name or link card holds the keyword, newest first.
     */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count,
                               long beginTime, ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            for (Message message : newestFirst(type, targetId)) {
                if (result.size() >= count) {
                    break;
                }
                if ((beginTime <= 0 || message.getSentTime() < beginTime) && holds(message.getContent(), keyword)) {
                    result.add(message);
                }
            }
        }
        succeed(callback, result);
    }

    private static boolean holds(MessageContent content, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        List<String> words = new ArrayList<>();
        if (content instanceof TextMessage) {
            words.add(((TextMessage) content).getContent());
        } else if (content instanceof FileMessage) {
            words.add(((FileMessage) content).getName());
        } else if (content instanceof RichContentMessage) {
            words.add(((RichContentMessage) content).getTitle());
            words.add(((RichContentMessage) content).getContent());
        }
        for (String word : words) {
            if (word != null && word.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The conversations that have a message or a draft: the ones set to top first, then by the
     * time of their latest message, newest first.
     */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> result = new ArrayList<>();
        synchronized (this) {
            for (Conversation conversation : conversations.values()) {
                if (conversation.getLatestMessage() != null || !TextUtils.isEmpty(conversation.getDraft())) {
                    result.add(conversation);
                }
            }
        }
        Collections.sort(result, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        succeed(callback, result);
    }

    // ---------------------------------------------------------------- conversation state

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conversation conversation = conversation(type, targetId, false);
            if (conversation != null) {
                conversation.setUnreadMessageCount(0);
            }
        }
        succeed(callback, true);
    }

    /** Takes the conversation off the list; its messages stay. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            conversations.remove(key(type, targetId));
        }
        succeed(callback, true);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     ResultCallback<Boolean> callback) {
        synchronized (this) {
            conversation(type, targetId, true).setTop(isTop);
        }
        succeed(callback, true);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            conversation(type, targetId, true).setNotificationStatus(status);
        }
        succeed(callback, status);
    }

    public void saveTextMessageDraft(Conversation.ConversationType type, String targetId, String content,
                                     ResultCallback<Boolean> callback) {
        synchronized (this) {
            conversation(type, targetId, true).setDraft(content);
        }
        succeed(callback, true);
    }

    public void getTextMessageDraft(Conversation.ConversationType type, String targetId, ResultCallback<String> callback) {
        String draft;
        synchronized (this) {
            Conversation conversation = conversation(type, targetId, false);
            draft = conversation == null ? null : conversation.getDraft();
        }
        succeed(callback, draft);
    }

    /**
     * Succeeds without joining anything, and defMessageCount is ignored. The SDK joins the room on
     * the server and fetches that many recent messages.
     */
    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        answer(callback);
    }

    // ---------------------------------------------------------------- store helpers

    private Message find(int messageId) {
        for (Message message : messages) {
            if (message.getMessageId() == messageId) {
                return message;
            }
        }
        return null;
    }

    private List<Message> newestFirst(Conversation.ConversationType type, String targetId) {
        List<Message> result = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message message = messages.get(i);
            if (inConversation(message, type, targetId)) {
                result.add(message);
            }
        }
        return result;
    }

    private static boolean inConversation(Message message, Conversation.ConversationType type, String targetId) {
        return message.getConversationType() == type && TextUtils.equals(message.getTargetId(), targetId);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId, boolean create) {
        String key = key(type, targetId);
        Conversation conversation = conversations.get(key);
        if (conversation == null && create) {
            conversation = new Conversation();
            conversation.setConversationType(type);
            conversation.setTargetId(targetId);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    // ---------------------------------------------------------------- answering

    private synchronized void post(Runnable answer) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(answer);
    }

    private <T> void succeed(ResultCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    private <T> void fail(ResultCallback<T> callback, ErrorCode errorCode) {
        if (callback != null) {
            post(() -> callback.onError(errorCode));
        }
    }

    private void answer(OperationCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }
}
