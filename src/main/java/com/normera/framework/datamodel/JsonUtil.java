/*
 * Converts org.json values into the framework's DataItemDetail and DataItemResult records, and
 * offers quick shape checks on raw text. Every scalar is stored as a string: integers, longs and
 * doubles through String.valueOf, booleans as "1" or "0". toDataItemResult turns each element of
 * an array, or a lone object, into one DataItemDetail and hands nested objects to
 * toDataItemDetail, which flattens them into that same detail. Values of other types are skipped.
 */
package com.normera.framework.datamodel;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件名称：JsonUtil.java
 * 功能描述：Json数据处理通用类
 */
public class JsonUtil
{
	/**
	 * 判断字符串是否为JSON数据
	 * 
	 * @param text
	 *            待判别的字符串
	 * @return true：是 false：否
	 */
	public static boolean isJsonData(String text)
	{
		// Null or empty text fails at once without trying to parse.
		if (text == null || text.length() < 1)
			return false;
		try
		{
			// Only object text such as {"a":1} parses here; array text like [1] throws and yields
			// false, as does any parse error, whose stack trace is printed.
			new JSONObject(text);
			return true;
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 判断字符串是否为数组JSON数据
	 * 
	 * @param text
	 *            待判别的字符串
	 * @return true：是 false：否
	 */
	public static boolean isArrayJsonData(String text)
	{
		// Same guard as isJsonData; here only array text such as [1,2] passes.
		if (text == null || text.length() < 1)
			return false;
		try
		{
			new JSONArray(text);
			return true;
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 判断字符串是否为合法数字
	 * 
	 * @param str
	 *            :字符串
	 * @return true：数字串 false：非数字串
	 */
	public static boolean isNumeric(String str)
	{
		// The star allows zero digits, so "" returns true, while "-1" and "1.5" return false.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches())
		{
			return false;
		}
		return true;
	}

	/**
	 * 将JSONOBject转换为DataItemDetail
	 * 
	 * @param detailObject
	 *            转换后存储的DataItemDetail对象
	 * @param jsonObject
	 *            原JSON数据对象
	 */
	public static void toDataItemDetail(DataItemDetail detailObject, JSONObject jsonObject)
	{
		for (Iterator iterator = jsonObject.keys(); iterator.hasNext();)
		{
			String key = (String) iterator.next();
			// opt gives null for a missing key rather than throwing.
			Object value = jsonObject.opt(key);
			if (value instanceof String)
			{
				detailObject.setStringValue(key, (String) value);
			} else if (value instanceof Integer)
			{
				detailObject.setStringValue(key, String.valueOf((Integer) value));
			} else if (value instanceof Long)
			{
				detailObject.setStringValue(key, String.valueOf((Long) value));
			} else if (value instanceof Boolean)
			{
				detailObject.setStringValue(key, (Boolean) value == true ? "1" : "0");
			} else if (value instanceof Double)
			{
				detailObject.setStringValue(key, String.valueOf((Double) value));
			} else if (value instanceof JSONObject)
			{
				// Nested objects are flattened into the same detail, so {"a":true,"b":{"c":2}}
				// yields a="1" and c="2"; an inner key equal to an outer one overwrites it or is
				// overwritten, depending on key order. JSONArray values and JSON null are dropped.
				toDataItemDetail(detailObject, (JSONObject) value);
			}
		}
	}

	/**
	 * 将JSONOBject转换为DataItemResult
	 * 
	 * @param result
	 *            转换后存储的DataItemResult对象
	 * @param data
	 *            原JSON数据对象
	 */
	public static void toDataItemResult(DataItemResult result, Object data)
	{
		JSONArray jsonArray;
		if (data != null)
		{
			// A lone JSONObject is wrapped in a one-element array so both shapes share the loop
			// below. Any other non-null type yields an empty array, and null skips the loop, so in
			// both cases result gets nothing.
			if (data instanceof JSONArray)
			{
				jsonArray = (JSONArray) data;
			}
			else if (data instanceof JSONObject)
			{
				jsonArray = new JSONArray();
				jsonArray.put(data);
			}
			else
			{
				jsonArray = new JSONArray();
			}
		}
		else
		{
			jsonArray = null;
		}

		if (jsonArray != null)
		{
			int dataSize = jsonArray.length();
			for (int i = 0; i < dataSize; i++)
			{
				Object object = jsonArray.opt(i);
				if (object != null)
				{
					DataItemDetail dataItemDetail = new DataItemDetail();
					// Scalars go into the item text rather than keyed values, so [5,true] gives
					// two details with texts "5" and "1".
					if (object instanceof String)
					{
						dataItemDetail.setItemText((String) object);
					} else if (object instanceof Integer)
					{
						dataItemDetail.setItemText(String.valueOf((Integer) object));
					} else if (object instanceof Long)
					{
						dataItemDetail.setItemText(String.valueOf((Long) object));
					} else if (object instanceof Boolean)
					{
						dataItemDetail.setItemText((Boolean) object == true ? "1" : "0");
					} else if (object instanceof Double)
					{
						dataItemDetail.setItemText(String.valueOf((Double) object));
					}
					else if (object instanceof JSONObject)
					{
						toDataItemDetail(dataItemDetail, (JSONObject) object);
					}
					// Every non-null element adds a detail, so a nested array or a JSON null
					// element still adds one with nothing set.
					result.addItem(dataItemDetail);
				}
			}
		}
	}
}
