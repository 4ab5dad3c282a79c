/*
 * A single-method callback, so tests can pass a lambda or a list adder to receive replies.
 */
package app.camera;

/**
 * Sends the reply to a message; the messaging engine hands it in.
 */
public interface MessageReply {
    void reply(Object reply);
}
