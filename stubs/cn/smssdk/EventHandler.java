// Stand-in for the SMS verification SDK's callback (the service can't be had here): SMSSDK calls
// afterEvent on every registered handler with the event, its result and its data.
package cn.smssdk;

public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
