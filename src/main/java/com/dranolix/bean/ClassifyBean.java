package com.dranolix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品分类（两级）：接口直接返回 List&lt;DataBean&gt;
 */
public class ClassifyBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一级分类
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String pic;
        /**
         * 二级分类；客户端会往里插入"全部"，接口应给 [] 而不是 null
         */
        private List<ChildBean> child;

        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * 二级分类
         */
        public static class ChildBean implements Serializable {
            private int id;
            private String name;
            private String pic;

            public ChildBean() {
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
