/*
 * Writes the parts of a multipart/form-data body onto the caller's stream. Text and file fields
 * each begin with the delimiter line. paramsEnd must come last: it writes the closing delimiter
 * and flushes.
 */
package lbb.wzh.utils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * multipart/form-data 请求体的写出。调用方的 Content-Type 为
 * "multipart/form-data; boundary=--my_boundary--"，每个部分以 "--" + BOUNDARY 开头，
 * 最后以 "--" + BOUNDARY + "--" 结束（RFC 2046）。
 */
public class NetUtil {

	/**
	 * The boundary itself starts with "--", so each delimiter line reads ----my_boundary--. It
	 * must match the boundary in the caller's Content-Type.
	 */
	private static final String BOUNDARY = "--my_boundary--";
	private static final String LINE_END = "\r\n";

	/**
	 * 写出普通字段，值按 UTF-8 编码
	 */
	public static void writeStringParams(Map<String, String> params, DataOutputStream ds) throws IOException {
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// Each text part is the delimiter line, a Content-Disposition naming the field, a
			// blank line, the value, and CRLF.
			writeUtf8(ds, "--" + BOUNDARY + LINE_END
					+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
					+ LINE_END
					+ entry.getValue() + LINE_END);
		}
	}

	/**
	 * 写出文件字段，文件名为文件本身的名字
	 */
	public static void writeFileParams(Map<String, File> fileParams, DataOutputStream ds) throws IOException {
		for (Map.Entry<String, File> entry : fileParams.entrySet()) {
			File file = entry.getValue();
			writeUtf8(ds, "--" + BOUNDARY + LINE_END
					+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"" + LINE_END
					+ "Content-Type: application/octet-stream" + LINE_END
					+ LINE_END);
			// The file's bytes are copied unchanged in 8 KB chunks, so a file is never held in
			// memory whole.
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					ds.write(buffer, 0, len);
				}
			} finally {
				in.close();
			}
			// This CRLF ends the file part before the next delimiter line.
			writeUtf8(ds, LINE_END);
		}
	}

	/**
	 * 写出结束分隔线
	 */
	public static void paramsEnd(DataOutputStream ds) throws IOException {
		writeUtf8(ds, "--" + BOUNDARY + "--" + LINE_END);
		ds.flush();
	}

	private static void writeUtf8(DataOutputStream ds, String text) throws IOException {
		// Every header and value goes out as UTF-8 bytes, so Chinese names and values keep all
		// their bytes.
		ds.write(text.getBytes(StandardCharsets.UTF_8));
	}
}
