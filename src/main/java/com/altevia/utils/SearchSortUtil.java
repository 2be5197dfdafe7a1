/*
 * Sorts search results in place by numeric price, ascending for TYPEUP or descending for TYPEDOWN.
 * sortByPrice writes the direction into the shared static field type before sorting, and
 * PriceComparator reads that field on every comparison, so the field must be set first.
 */
package com.altevia.utils;

import com.altevia.bean.home.SearchBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//搜索页面排序工类
public class SearchSortUtil {
	
	public static final int TYPEUP = 1;
	public static final int TYPEDOWN  = 2;
	// 当前排序方向，供 PriceComparator 使用
	public static int type = TYPEUP;
	
	public static List<SearchBean> sortByPrice(List<SearchBean> list, int paramType) {
		// The comparator has no direction of its own, so it is set here.
		type = paramType;
        Collections.sort(list, new PriceComparator());
        return list;
    }
 
    public static class PriceComparator implements Comparator<SearchBean> {
                
        @Override
        public int compare(SearchBean lhs, SearchBean rhs) {
            // Each price string is parsed on every comparison, and one that Double.parseDouble
            // cannot read throws NumberFormatException.
            double num1 = Double.parseDouble(lhs.getPrice());
            double num2 = Double.parseDouble(rhs.getPrice());
            if (num1 > num2) {
            	if (type==TYPEUP) {
            		return 1;
				} else if(type == TYPEDOWN){
					return -1;
				}
            }
            if (num1 < num2) {
            	if (type == TYPEUP) {
            		return -1;
				} else if(type == TYPEDOWN){
					return 1;
				}
            }
            // Equal prices, or any direction other than 1 or 2, give 0.
            return 0;
        }
    }

}
