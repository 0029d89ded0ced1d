/*
 * Declares a result class with no fields or methods at all.
 */
package com.brarerix.pes.model.result;

public class MonitorEditVO {

    //注：当前无具体返回数据
}
