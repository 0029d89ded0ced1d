/*
 * Declares an empty class with no fields or methods beyond those inherited from Object.
 */
package com.brarerix.esp.model.message;

public class TaskRemindDTO {

}
