package com.belmetec.esp.green_through_train.model.request;

/**
 * description: 反馈列表入参
 */
public class FeedBackListDTO {
}
