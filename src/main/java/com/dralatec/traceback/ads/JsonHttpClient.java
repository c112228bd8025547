/*
 * Sends JSON by POST and plain GET requests over HttpURLConnection, and wraps each reply in an
 * EventRecord holding the body, status code, status message and elapsed milliseconds. postJson
 * serializes the object, splices a hash of that text in before the closing brace, and gzips long
 * payloads. Both senders then read the reply through readResponse. Any Exception is logged through
 * LogUtils and turns into a null result, which extractBody passes through. Every header name,
 * method name and log text comes from decode, which reads a shared static char table, and most
 * methods also rewrite the shared static int fields as they run.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class JsonHttpClient {
    // Obfuscation counters: flowCounter stays odd and flowState even, so the parity checks on them never pass
    private static int flowState;
    private static int flowCounter = 1;
    /**
     * Table that decode reads from: each call takes length consecutive entries starting at offset,
     * so offset plus length must stay within it or an ArrayIndexOutOfBoundsException is thrown.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplied by the character index inside decode, so this term is zero for the first
     * character of every decoded string.
     */
    private static long decodeKey = -7872217300024562878L;

    /**
     * Returns a record even for 4xx and 5xx statuses, and returns null only when an Exception was
     * thrown and logged.
     */
    public static EventRecord postJson(JSONObject body, String url) {
        Throwable error;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(decode(95, (char) 0, 4).intern());
            connection.setRequestProperty(decode(99, (char) 21640, 12).intern(), decode(111, (char) 32134, 31).intern());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // Both timeouts are 60000 ms, one minute each, for connecting and for reading.
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            String json = body.toString();
            // The hash is taken over the JSON before the splice, so the hash text is not part of
            // its own input.
            String hash = AdIdUtils.hash(json);
            // A JSONObject's text ends with '}' (code 125), so for {"a":1} this yields {"a":1 and
            // the hash fields are appended inside the object.
            String withoutClosingBrace = json.substring(0, json.lastIndexOf(125));
            String payload = new StringBuilder().append(withoutClosingBrace).append(decode(167, (char) 0, 7).intern()).append(hash).append(decode(174, (char) 0, 2).intern()).toString();
            byte[] bytes = payload.getBytes(decode(70, (char) 0, 5).intern());
            // Larger payloads are sent gzip-compressed
            if (payload.length() > 256) {
                int state = flowCounter + 89;
                flowState = state % 128;
                connection.setRequestProperty(decode(75, (char) 0, 16).intern(), decode(91, (char) 11984, 4).intern());
                bytes = gzip(bytes);
            }
            // Timing starts after serialization and compression, so the measured span covers
            // connect, send and reading the reply.
            long start = AdIdUtils.now();
            DataOutputStream outputStream = null;
            try {
                connection.connect();
                outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.write(bytes);
                outputStream.flush();
            } catch (Exception e) {
                throw e;
            } catch (Throwable t) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                throw t;
            }
            // Reached only after a successful flush, so a failing close is ignored.
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
            // For error statuses HttpURLConnection's getInputStream throws, so readResponse logs
            // it and yields null, and the record then carries a null body with the status.
            String response = readResponse(connection);
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            // Only error responses are disconnected explicitly.
            if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                int state = flowCounter + 23;
                flowState = state % 128;
                connection.disconnect();
            }
            return new EventRecord(response, responseCode, responseMessage, AdIdUtils.now() - start);
        } catch (Exception e) {
            error = e;
        }
        // Reached only through the catch, so error is always set here.
        LogUtils.LogError(decode(0, (char) 31124, 15).intern(), new StringBuilder().append(decode(15, (char) 0, 28).intern()).append(error.getLocalizedMessage()).toString(), error);
        return null;
    }

    /**
     * Sets no timeouts, so HttpURLConnection's defaults apply, and the connection is opened
     * implicitly when readResponse asks for the input stream.
     */
    public static EventRecord sendGet(String url) {
        Throwable error;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(decode(142, (char) 5728, 3).intern());
            long start = AdIdUtils.now();
            String response = readResponse(connection);
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                int state = flowCounter + 41;
                flowState = state % 128;
                connection.disconnect();
                int next = flowCounter + 65;
                flowState = next % 128;
            }
            EventRecord eventRecord = new EventRecord(response, responseCode, responseMessage, AdIdUtils.now() - start);
            int state = flowState + 99;
            flowCounter = state % 128;
            return eventRecord;
        } catch (Exception e) {
            error = e;
        }
        LogUtils.LogError(decode(0, (char) 31124, 15).intern(), new StringBuilder().append(decode(43, (char) 58731, 27).intern()).append(error.getLocalizedMessage()).toString(), error);
        return null;
    }

    /**
     * Joins the reply's lines with '\r' and drops the original terminators, so "a\nb\n" becomes
     * "a\rb". InputStreamReader gets no charset, so the platform default decodes the bytes.
     * Returns null when reading fails.
     */
    private static String readResponse(HttpURLConnection connection) {
        InputStream inputStream = null;
        BufferedReader reader = null;
        String response = null;
        Exception failure = null;
        try {
            try {
                inputStream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer buffer = new StringBuffer();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // The separator goes only between lines, so a single-line reply gets no '\r'.
                    if (buffer.length() > 0) {
                        buffer.append('\r');
                    }
                    buffer.append(line);
                }
                response = buffer.toString();
            } catch (Exception e) {
                failure = e;
                LogUtils.LogError(decode(0, (char) 31124, 15).intern(), decode(145, (char) 32092, 22).intern(), e);
            }
        } catch (Throwable t) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                    throw t;
                }
                int state = flowCounter + 17;
                flowState = state % 128;
            }
            throw t;
        }
        // Read failure: both streams are closed with close errors ignored, and null is returned
        // instead of a partial body.
        if (failure != null) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (reader != null) {
                int state = flowState + 109;
                flowCounter = state % 128;
                try {
                    reader.close();
                    if (state % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                } catch (Exception ignored) {
                }
            }
            return null;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
        // Reaching this point without a failure means the reader was created, so it is not null
        // here.
        try {
            reader.close();
        } catch (Exception ignored) {
        }
        int state = flowState + 111;
        flowCounter = state % 128;
        if (state % 2 == 0) {
            ((JsonHttpClient) null).hashCode();
        }
        return response;
    }

    /**
     * Compresses into memory. close must run before toByteArray because it writes the gzip
     * trailer, and IO errors are wrapped in a RuntimeException that postJson's catch logs.
     */
    private static byte[] gzip(byte[] data) {
        OutputStream openStream = null;
        try {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                openStream = gzipOutputStream;
                gzipOutputStream.write(data);
                gzipOutputStream.flush();
                gzipOutputStream.close();
                // Cleared after a successful close so the outer handler does not close the stream
                // a second time.
                openStream = null;
                return byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable t) {
            if (openStream != null) {
                try {
                    openStream.close();
                } catch (Exception ignored) {
                    throw t;
                }
                int state = flowState + 15;
                flowCounter = state % 128;
            }
            throw t;
        }
    }

    /**
     * Null-safe accessor: a failed request's null record yields null rather than throwing.
     */
    public static String extractBody(EventRecord eventRecord) {
        int state = flowCounter + 65;
        flowState = state % 128;
        if (eventRecord != null) {
            return eventRecord.getData();
        }
        int next = flowCounter + 7;
        flowState = next % 128;
        return null;
    }

    /**
     * Each output char is table[offset+i] XOR (i * decodeKey) XOR mask, cut to 16 bits by the char
     * cast. For index 0 the key term vanishes, and with mask 0 that char is the raw table entry.
     */
    private static String decode(int offset, char mask, int length) {
        int state = flowState + 15;
        flowCounter = state % 128;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            int step = flowCounter + 73;
            flowState = step % 128;
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ mask);
        }
        return new String(chars);
    }

}
