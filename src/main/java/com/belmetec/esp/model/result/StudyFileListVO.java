/*
 * Holds one page of study files. pages is the page count, an int that reads 0 when absent, and
 * list holds this page's entries, null until set. Each entry pairs a title with two FileModel
 * values, one for the cover and one for the file.
 */
package com.belmetec.esp.model.result;

import com.brarerix.base.model.FileModel;
import java.io.Serializable;
import java.util.List;

/**
 * 学习文件分页结果。
 */
public class StudyFileListVO implements Serializable {
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One study file; cover and file are set separately, so either may be null.
     */
    public static class ListBean implements Serializable {
        private String title;
        private FileModel cover;
        private FileModel file;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public FileModel getCover() {
            return cover;
        }

        public void setCover(FileModel cover) {
            this.cover = cover;
        }

        public FileModel getFile() {
            return file;
        }

        public void setFile(FileModel file) {
            this.file = file;
        }
    }
}
