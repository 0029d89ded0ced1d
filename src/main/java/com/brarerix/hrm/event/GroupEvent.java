/*
 * Empty marker event that AddressAddUserActivity posts on EventBus after a member has been added.
 */
package com.brarerix.hrm.event;

public class GroupEvent {
}
