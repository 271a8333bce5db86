/*
 * Stand-in for the Bmob push service: the push intent's action and extra names.
 */
package cn.bmob.push;

public class PushConstants {
	public static final String ACTION_MESSAGE = "cn.bmob.push.action.MESSAGE";
	public static final String EXTRA_PUSH_MESSAGE_STRING = "msg";
}
