package com.leaf.component.event;

// 各种操作事件通知
public class ActionEvent {
}
