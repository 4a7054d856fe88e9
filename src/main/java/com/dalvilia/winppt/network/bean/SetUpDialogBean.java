/*
 * Three-level tree of entries in which each level extends TextBean. The top level holds a type id,
 * a name and a list of ListDTOX. Each ListDTOX holds a second-level id, a name and a list of
 * ListDTO, and each ListDTO holds content text. Every level has only plain accessors, and nothing
 * checks a child's ids against its parent's.
 */
package com.dalvilia.winppt.network.bean;

import java.util.List;

public class SetUpDialogBean extends TextBean {
	/**
	 * amount starts at 0 when no value is assigned.
	 */
	private int amount = 0;
	private List<ListDTOX> list;
	private int typeId;
	private String typeName;

	public int getAmount() {
		return amount;
	}

	public List<ListDTOX> getList() {
		return list;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setList(List<ListDTOX> list) {
		this.list = list;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public static class ListDTOX extends TextBean {
		private List<ListDTO> list;
		private int sencondId;
		private String sencondName;


		public List<ListDTO> getList() {
			return list;
		}

		public int getSencondId() {
			return sencondId;
		}

		public String getSencondName() {
			return sencondName;
		}

		public void setList(List<ListDTO> list) {
			this.list = list;
		}

		public void setSencondId(int sencondId) {
			this.sencondId = sencondId;
		}

		public void setSencondName(String sencondName) {
			this.sencondName = sencondName;
		}

		public static class ListDTO extends TextBean {
			private String content;
			private int secondTypeId;
			private int typeId;

			public String getContent() {
				return content;
			}

			/**
			 * id is not declared in ListDTO. It is inherited through TextBean, so getId and setId
			 * read and write that inherited field.
			 */
			public int getId() {
				return id;
			}

			public int getSecondTypeId() {
				return secondTypeId;
			}

			public int getTypeId() {
				return typeId;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setSecondTypeId(int secondTypeId) {
				this.secondTypeId = secondTypeId;
			}

			public void setTypeId(int typeId) {
				this.typeId = typeId;
			}
		}
	}
}
