/*
 * Empty class with no members, so it declares nothing.
 */
package com.brarerix.crm.thread_pool.select_member;

public class SelectMemberContract {
}
