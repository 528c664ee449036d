package data;

import java.util.ArrayList;

/**
 * 包装列表数据
 */
public class Data<T> extends ArrayList<T> {
	
}
