package com.leaf.common.util.support;

/**
 * <p>类名称</>: EmptyHolder
 * <p>类描述</>: 空持有者
 */
public abstract class EmptyHolder {
}
