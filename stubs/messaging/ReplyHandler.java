// Stand-in for the messaging engine's reply handler.
package messaging;

public interface ReplyHandler {
    void onReply(Object reply);
}
