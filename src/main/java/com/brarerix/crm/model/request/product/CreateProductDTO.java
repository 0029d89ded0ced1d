/*
 * Bundles the input for creating a product: a list of ImageResultModel file entries plus a nested
 * ProductDTO holding the product's own fields. On the outer class only productDTO has a getter,
 * and inside ProductDTO only productId has one; every other field can only be set.
 */
package com.brarerix.crm.model.request.product;

import com.brarerix.base.model.ImageResultModel;

import java.util.List;

public class CreateProductDTO {


    private List<ImageResultModel> fileDTOList;

    private ProductDTO productDTO;

    public void setFileDTOList(List<ImageResultModel> fileDTOList) {
        this.fileDTOList = fileDTOList;
    }

    public ProductDTO getProductDTO() {
        return productDTO;
    }

    public void setProductDTO(ProductDTO productDTO) {
        this.productDTO = productDTO;
    }

    /**
     * Static nested, so it can be built on its own without an enclosing CreateProductDTO instance.
     */
    public static class ProductDTO {
        /**
         * The setter stores the list reference it is given, so later changes to that list show up
         * here.
         */
        private List<Long> belongToDepartments;

        /**
         * The only ProductDTO field with a getter.
         */
        private String productId;

        private Long organizationId;

        private Long teamId;

        private String productName;

        private String productNumber;

        private String productSpec;

        /**
         * Price held as a String, so this class applies no parsing or rounding.
         */
        private String productStandardPrice;

        private String productComment;

        public void setBelongToDepartments(List<Long> belongToDepartments) {
            this.belongToDepartments = belongToDepartments;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setOrganizationId(Long organizationId) {
            this.organizationId = organizationId;
        }

        public void setTeamId(Long teamId) {
            this.teamId = teamId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductNumber(String productNumber) {
            this.productNumber = productNumber;
        }

        public void setProductSpec(String productSpec) {
            this.productSpec = productSpec;
        }

        public void setProductStandardPrice(String productStandardPrice) {
            this.productStandardPrice = productStandardPrice;
        }

        public void setProductComment(String productComment) {
            this.productComment = productComment;
        }
    }
}
