// Stand-in for the messaging engine's message handler.
package messaging;

import app.camera.MessageReply;

public interface MessageHandler {
    void handleMessage(Object message, MessageReply reply);
}
