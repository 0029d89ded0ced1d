package com.brarerix.pes.model.request;

/**
 * 指挥调度列表
 *
 */

public class CommandDispatchListDTO {

}
