/*
 * Splits rich-text HTML into image tags and the text around them, pulls image addresses out of
 * those tags, and finds or rewrites images whose source is a local path. splitHtml cuts the string
 * into ordered segments, and getImageSrcs sorts those segments into image addresses or text, using
 * getFirstImageSrc to read each tag's src. hasLocalImage and repairContent share one
 * case-insensitive tag pattern that captures a double-quoted src, and both test it with
 * isLocalPath. Every method is static and no state is shared between calls.
 */
package com.torbenia.wwdz.ui.b2b.view.richtext;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {

    /**
     * 提取出所有的img标签的字符串，然后装到一个list中
     */
    public static List<String> splitHtml(String html) {
        // Matching is case-sensitive and needs the src value in double quotes; group 1 is not
        // read, since only the span of each match is used.
        String regexImg = "<img.*?src=\\\"(.*?)\\\".*?>"; //img标签
        Pattern pattern = Pattern.compile(regexImg);
        Matcher matcher = pattern.matcher(html);
        // end is where the previous tag stopped, so the text between two tags is html[end, start).
        int end = 0;
        int start = 0;
        List<String> splitHtmlList = new ArrayList<>();
        while (matcher.find()) {
            start = matcher.start();
            // For "ab<img src=\"x\">cd", the first match starts at 2, so "ab" is added; end
            // becomes 15, and the tail "cd" is added after the loop, giving ["ab", tag, "cd"].
            // When two tags are adjacent, start equals end, so no empty string is added.
            if (start > end) {
                splitHtmlList.add(html.substring(end, start));
            }
            end = matcher.end();
            String imgHtml = html.substring(start, end);
            splitHtmlList.add(imgHtml);
        }
        // An empty input gives an empty list, and input with no tag gives a single element holding
        // the whole string.
        if (end != html.length()) {
            splitHtmlList.add(html.substring(end));
        }
        return splitHtmlList;
    }

    /**
     * 找到img标签对应的src，有多个时取最后一个，没有时返回null
     */
    public static String getFirstImageSrc(String html) {
        // img is overwritten for each tag that has a src, so the last one wins; it stays null when
        // no tag matches.
        String img = null;
        Pattern p_image;
        Matcher m_image;
        String str_src;
        //图片匹配
        String regex_img = "<(img|IMG)(.*?)(/>|></img>|>)";

        p_image = Pattern.compile(regex_img);
        m_image = p_image.matcher(html);
        boolean result_img = m_image.find();
        if (result_img) {
            //循环所有的img结点
            while (result_img) {
                //获取到匹配的<img />中的数据
                str_src = m_image.group(2);
                //开始匹配<img />数据中的src数据
                Matcher m = Pattern.compile("(src|SRC)=(\"|')(.*?)(\"|')").matcher(str_src);
                // The src name may be lower or upper case and the value may use either quote;
                // group 3 is the text between the quotes.
                if (m.find()) {
                    //这里就是获取到的图片的地址
                    String temp = m.group(3);
                    img = temp;

                }
                result_img = m_image.find();
            }
        }
        return img;

    }

    /**
     * isImage true 表示获取的是网络图片
     * false 表示获取的是内容文字
     * 获取html 文档结构中的所有图片 以及所有文字
     */
    public static ArrayList<String> getImageSrcs(String html, boolean isImage) {
        ArrayList<String> imageSrcList = new ArrayList<String>();
        ArrayList<String> tvList = new ArrayList<String>();
        //把整个文本使用上面写好的方法提取出来到返回数组中
        List<String> splitHtmlList = splitHtml(html);
        for (int i = 0; i < splitHtmlList.size(); i++) {
            //第一层的list数据
            String imgHtml = splitHtmlList.get(i);

            // A segment counts as an image only if it contains both "<img" and "src="; every other
            // segment, including plain text, goes to the text list.
            if (imgHtml.contains("<img") && imgHtml.contains("src=")) {

                //可以最大可能性的匹配出网络图片地址
                String src = getFirstImageSrc(imgHtml);
                //增加图片
                imageSrcList.add(src);
            } else {
                //增加内容
                tvList.add(imgHtml);
            }
        }
        // Both lists are built on every call, and the flag only chooses which one comes back. For
        // "ab<img src=\"x\">cd", true gives ["x"] and false gives ["ab", "cd"].
        if (isImage) {
            return imageSrcList;
        } else {
            return tvList;
        }
    }

    /**
     * The prefixes are case-sensitive, so "File:" or "Content:" counts as remote.
     */
    public static boolean isLocalPath(String src) {
        return src.startsWith("content:")
            || src.startsWith("/storage")
            || src.startsWith("file:");
    }

    // 判断 html 中是否存在本地图片
    public static boolean hasLocalImage(String html) {

        boolean result=false;
        // Group 2 is the double-quoted src; the loop returns at the first local one and leaves
        // remote images aside.
        Pattern ptHtml = Pattern.compile("<img\\s*([^>]*)\\s*src=\\\"(.*?)\\\"\\s*([^>]*)" + ">", Pattern.CASE_INSENSITIVE);
        Matcher matcher = ptHtml.matcher(html);
        while (matcher.find()) {
            // src 路径
            String src = matcher.group(2);
            if (src == null) {
                continue;
            }
            if (isLocalPath(src)) {
                result=true;
                break;
            }
        }

        return result;
    }

    // 使用 url 依次替换html中本地图片（content:、/storage、file:）的源数据，剩余的本地图片标签被移除
    public static String repairContent(String html, List<String> urls ) {

            Pattern ptHtml = Pattern.compile("<img\\s*([^>]*)\\s*src=\\\"(.*?)\\\"\\s*([^>]*)" + ">", Pattern.CASE_INSENSITIVE);
            Matcher matcher = ptHtml.matcher(html);

            LogUtils.d("HtmlUtils --- >repairContent:" + html + "；图片数组：" + urls);
            // The matcher keeps its position across urls, so each url takes the next local tag in
            // document order and remote tags are skipped. With tags localA, remoteB, localC and
            // urls [u1, u2], A gets u1 and C gets u2.
            for (String url : urls) {
                while (matcher.find()) {
                    // src 路径
                    String src = matcher.group(2);

                    String imgNew = matcher.group(0);
                    String imgOld = matcher.group(0);
                    LogUtils.d("HtmlUtils --- >repairContent: --- src:" + src + " --- img:" + imgNew + " --- img2:" + imgOld);

                    if (src == null) {
                        continue;
                    }
                    if (isLocalPath(src)) {
                        if(imgNew!=null&&url!=null){
                            // replace swaps every copy of the src text inside the tag, and the
                            // next step swaps every identical copy of that tag in html.
                            imgNew =imgNew.replace(src,url);
                        }
                        if(imgOld!=null&&imgNew!=null){
                            html= html.replace( imgOld,imgNew);
                        }

                        // Leaving the inner loop here moves on to the next url while the matcher
                        // stays just past this tag.
                        break;
                    }
                }
            }
        // The same matcher carries on from where the url loop stopped, so local tags beyond the
        // last one filled are removed from html. With an empty url list, every local tag is
        // removed; remote tags are left alone.
        while (matcher.find()){
            // src 路径
            String src = matcher.group(2);

            String imgOld = matcher.group(0);
            String imgNew = matcher.group(0);
            if (src == null) {
                continue;
            }
            if (isLocalPath(src)&&imgNew!=null&&imgOld!=null) {
                imgNew = "";
                html= html.replace( imgOld, imgNew);
            }
        }

            LogUtils.d("HtmlUtils --- >repairContent: --- result:" + html);
            return html;
    }



}
