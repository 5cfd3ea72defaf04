/*
 * Holds each table's column layout as a static String array named exactly after that table, plus
 * lists of table names that refer to those arrays. Callers pass a table name to getField, which
 * fetches the same-named field through ClassAccess. If that lookup returns null, getField returns
 * a one-element array holding an empty string. COMBO_TABLES and TABLES work with getField only
 * because each of their entries has a matching array declared here. Dotted entries such as
 * armazem.codigo pair a prefix with a column that appears in another list in this class.
 */
package syravio.vars.gui;

import org.dma.utils.java.ClassAccess;

public class LayoutVARS
{
   /**
    * Each of these 23 names matches an array declared below, so getField finds a real column list
    * for every one of them. A name added here needs a same-named array as well, or getField has
    * nothing to find.
    */
   public static final String[] COMBO_TABLES = new String[] {
      "entidadestipos", "documentostipos",
      "utilizadores", "armazens",
      "codigosiva", "isencoesiva",
      "unidadesmedida", "grupos",
      "familias", "tamanhos",
      "cores", "precarios",
      "condicoespagamento", "metodospagamento",
      "condicoesentrega", "metodostransporte",
      "codigospostais", "paises",
      "vendedores", "funcionarios",
      "contasbancarias", "tiposmovimento",
      "moedas" };
   
   /**
    * None of the field lists in this class reaches this value; the longest, entidadesdocumentos
    * and entidadesmovimentos, have 51 entries each.
    */
   public static final int MAX_FIELDS = 99;
   /**
    * Has as many entries as TABLES (eight), in the same order. Its two 700 values sit at positions
    * 3 and 7, which are the two tables also named in EDITABLE_TABLES.
    */
   public static final int[] GRID_SIZE = new int[] { 500, 500, 500, 700, 500, 500, 500, 700 };

   /**
    * All eight names have same-named arrays below, so getField resolves each one. Reordering this
    * list breaks its position-by-position match with GRID_SIZE.
    */
   public static final String[] TABLES = new String[] {
      "artigos", "artigosmovimentos",
      "artigosdocumentos", "artigosdocumentoslinhas",
      "entidades", "entidadesmovimentos",
      "entidadesdocumentos", "entidadesdocumentoslinhas"
   };
   
   /**
    * Both names also appear in TABLES, and both are line lists whose arrays begin with
    * numerolinha.
    */
   public static final String[] EDITABLE_TABLES = new String[] { "artigosdocumentoslinhas", "entidadesdocumentoslinhas" };
   
   /**
    * documentostipos refers to this list through layout.codigo, and to templates through
    * template.codigo; both use the codigo column these lists define.
    */
   public static final String[] layouts = new String[]
   {
      "codigo", "descricao", "tabela"
   };   
      
   public static final String[] templates = new String[]
   {
      "codigo", "descricao", "tabela", "tipo", "ficheiro"
   };   
   
   public static final String[] pesquisas = new String[]
   {
      "codigo", "descricao", "tabela"
   };   

   /**
    * Its codigo column is the one documentostipos points at with tipoentidade.codigo.
    */
   public static final String[] entidadestipos = new String[]
   {
      "codigo", "descricao", "tipoentidade"
   };

   /**
    * The trailing series.serie and series.numero are the two columns of documentosseries under a
    * series prefix. The earlier dotted entries work the same way: tipoentidade.codigo,
    * layout.codigo and template.codigo each name a column found in entidadestipos, layouts and
    * templates.
    */
   public static final String[] documentostipos = new String[]
   {
      "codigo", "descricao", "tabela",
      "tipoentidade.codigo", "tipodocumento", "tipodocumentosaft",
      "layout.codigo", "vias", "template.codigo",
      "movimentaartigos", "stockartigos", "movimentaproducao",
      "movimentaentidades", "saldoentidades", "movimentabancos",
      "tipocarregamento", "tipomercado", "arredondatotais",
      "actualizaprecosvenda", "arredondaprecosvenda",
      "actualizaprecoscusto", "arredondaprecoscusto",
      "series.serie", "series.numero"
   };  
   
   /**
    * Not listed in COMBO_TABLES or TABLES. Its columns show up inside documentostipos with the
    * series prefix.
    */
   public static final String[] documentosseries = new String[]
   {
      "serie", "numero"
   };
  
   public static final String[] utilizadores = new String[]
   {
      "user", "nome", "estado", "tipo"
   };   
   
   /**
    * Has the same three columns as layouts and pesquisas, but it needs its own field because
    * getField looks lists up by field name.
    */
   public static final String[] utilizadoresfiltros = new String[]
   {
      "codigo", "descricao", "tabela"
   };   
   
   public static final String[] armazens = new String[]
   {
      "codigo", "descricao", "telefone", "contacto"
   };
   
   public static final String[] codigosiva = new String[]
   {
      "codigo", "descricao", "taxa", "tipotaxa", "espacofiscal"
   };
   
   public static final String[] isencoesiva = new String[]
   {
      "codigo", "descricao", "artigolegal"
   };  
   
   /**
    * Not listed in COMBO_TABLES or TABLES, but getField still finds it by name, as it does
    * layouts, templates, pesquisas, documentosseries, utilizadoresfiltros and moedascambios.
    */
   public static final String[] retencoes = new String[]
   {
      "codigo", "descricao", "taxa"
   };

   /**
    * unidadesmedida, grupos, familias, tamanhos, cores, precarios, condicoesentrega, paises and
    * tiposmovimento each hold only codigo and descricao. They remain separate fields so that each
    * table name in COMBO_TABLES resolves through getField.
    */
   public static final String[] unidadesmedida = new String[]
   {
      "codigo", "descricao"
   };   
   
   public static final String[] grupos = new String[]
   {
      "codigo", "descricao"
   };  
   
   public static final String[] familias = new String[]
   {
      "codigo", "descricao"
   };  
   
   public static final String[] tamanhos = new String[]
   {
      "codigo", "descricao"
   };   

   public static final String[] cores = new String[]
   {
      "codigo", "descricao"
   };
   
   public static final String[] precarios = new String[]
   {
      "codigo", "descricao"
   };   
   
   public static final String[] condicoespagamento = new String[]
   {
      "codigo", "descricao", "periodo"
   };
   
   public static final String[] metodospagamento = new String[]
   {
      "codigo", "descricao", "comissao"
   };   
   
   public static final String[] condicoesentrega = new String[]
   {
      "codigo", "descricao"
   };   
   
   public static final String[] metodostransporte = new String[]
   {
      "codigo", "descricao", "tipo"
   };   

   public static final String[] codigospostais = new String[]
   {
      "codigo", "descricao", "localidade"
   };  
   
   public static final String[] paises = new String[]
   {
      "codigo", "descricao"
   };  
   
   /**
    * vendedores and funcionarios carry nome where most combo lists carry descricao, and
    * contasbancarias has neither column.
    */
   public static final String[] vendedores = new String[]
   {
      "codigo", "nome", "estado"
   };  
      
   public static final String[] funcionarios = new String[]
   {
      "codigo", "nome", "tipo"
   };  
   
   public static final String[] contasbancarias = new String[]
   {
      "codigo", "abreviaturabanco", "numeroconta", "telefone"
   };   
   
   public static final String[] tiposmovimento = new String[]
   {
      "codigo", "descricao"
   };   
   
   /**
    * cambios.data and cambios.cambio are the two columns of moedascambios, carried under a cambios
    * prefix.
    */
   public static final String[] moedas = new String[]
   {
      "codigo", "descricao",
      "cambios.data", "cambios.cambio"
   };
   
   public static final String[] moedascambios = new String[]
   {
      "data", "cambio"
   };
   
   // Default layout
   public static final String[] artigos = new String[]
   {
      "codigo", "datacriacao", "dataalteracao",
      "descricao", "descricao2", "tipo", "gestaostock", "stockminimo",
      "codigoiva.codigo", "grupo.codigo", "familia.codigo", "familia2.codigo",
      "intrastat", "entradas", "saidas", "stockreal", "stockexterior",
      "stockencomendado", "stockreservado", "stockprevisto",
      "precoupc", "precoupv", "precopcm", "custoproducao",
      "obs", "imagem", "botao", "estado",
      "autor.user", "editor.user"
   };

   public static final String[] artigosunidades = new String[]
   {
      "numerolinha", "unidademedida.codigo", "factor", "codigobarras", "peso"
   };
   
   /**
    * Holds three variants that each add one column before moeda.codigo: index 1 adds
    * tamanho.codigo, and index 2 also adds cor.codigo. getField casts its lookup to String[],
    * which this two-dimensional array does not fit, so a variant is picked here by index.
    */
   public static final String[][] artigosprecos = new String[][]
   {
      new String[]
      {
         "numerolinha", "precario.codigo", "moeda.codigo", "perclucro", "precopvp", "precoiva"
      },
      new String[]
      {
         "numerolinha", "precario.codigo", "tamanho.codigo", "moeda.codigo", "perclucro", "precopvp", "precoiva"
      },
      new String[]
      {
         "numerolinha", "precario.codigo", "tamanho.codigo", "cor.codigo", "moeda.codigo", "perclucro", "precopvp", "precoiva"
      }
   };
   
   /**
    * Index 0 shows armazem.descricao, index 1 puts tamanho.codigo in its place, and index 2 adds
    * cor.codigo after that. The last four columns are the same in all three variants.
    */
   public static final String[][] artigosexistencias = new String[][]
   {
      new String[]
      {
         "armazem.codigo", "armazem.descricao",
         "numeroserie", "entradas", "saidas", "stock"
      },
      new String[]
      {
         "armazem.codigo", "tamanho.codigo",
         "numeroserie", "entradas", "saidas", "stock"
      },
      new String[]
      {
         "armazem.codigo", "tamanho.codigo", "cor.codigo",
         "numeroserie", "entradas", "saidas", "stock"
      }
   };
   
   public static final String[] artigoscomposicao = new String[]
   {
      "numerolinha", "componente.codigo", "descricao", "unidademedida.codigo", "quantidade", "precocusto"
   };
   
   /**
    * Starts with key, as entidadesdocumentos does, but covers fewer columns and has no tax or
    * payment totals.
    */
   public static final String[] artigosdocumentos = new String[]
   {
      "key", "tipodocumento.codigo", "seriedocumento.serie",
      "numerodocumento", "datasistema", "datacriacao",
      "dataauxiliar", "numeroauxiliar", "expedicao", "obs", "total",
      "matricula", "localcarga", "datacarga", "horacarga",
      "localdescarga", "datadescarga", "horadescarga",
      "autor.user", "editor.user"
   };
   
   /**
    * Listed in EDITABLE_TABLES. Unlike entidadesdocumentoslinhas, it has armazemdestino.codigo and
    * carries no tax or discount columns.
    */
   public static final String[] artigosdocumentoslinhas = new String[]
   {
      "numerolinha", "artigo.codigo",
      "armazem.codigo", "armazemdestino.codigo",
      "descricao", "unidademedida.codigo",
      "factor", "numeroserie", "quantidade",
      "tamanho.codigo", "cor.codigo",
      "preco", "valoriliquido"
   };
   
   /**
    * Mixes document header columns (key, tipodocumento, seriedocumento, numerodocumento) with line
    * columns (numerolinha, artigo.codigo, quantidade), ending with the entradas and saidas
    * movements.
    */
   public static final String[] artigosmovimentos = new String[]
   {
      "key", "tipodocumento.descricao", "tipodocumento.codigo",
      "seriedocumento.serie", "numerodocumento",
      "numerolinha", "numerolinhaproducao",
      "datacriacao", "tipoentidade.codigo",
      "entidade.numero", "artigo.codigo",
      "armazem.codigo", "armazemdestino.codigo",
      "descricao", "unidademedida.codigo",
      "factor", "numeroserie",
      "tamanho.codigo", "cor.codigo",
      "codigoiva.codigo", "preco", "valoriliquido",
      "percdesconto", "percdesconto2", "valordesconto",
      "valoriva", "valorservicos", "valorprodutos", "valorretencao",
      "moeda.codigo", "cambio.cambio",
      "quantidade", "quantidadependente",
      "entradas", "saidas"
   };
   
   public static final String[] entidades = new String[]
   {
      "numero", "datacriacao", "dataalteracao",
      "nome", "morada", "localidade",
      "codigopostal.codigo", "nif", "zona",
      "pais.codigo", "territorio",
      "telefone", "telefone2", "telemovel",
      "fax", "email", "email2", "url", "responsavel",
      "condicaopagamento.codigo", "metodopagamento.codigo",
      "vendedor.codigo", "precario.codigo", 
      "descontofactura", "descontorecibo",
      "tipoiva", "codigoiva.codigo", "isencaoiva.codigo",
      "nomebanco", "nib", "limitecredito", "obs",
      "totaldebito", "totalcredito",
      "saldoreal", "saldopendente", "saldoprevisto",
      "moeda.codigo", "estado", "sendmail",
      "autor.user", "editor.user"
   };
   
   /**
    * Not listed in COMBO_TABLES or TABLES, so it is reached only by passing its exact name to
    * getField.
    */
   public static final String[] entidadesartigos = new String[]
   {
      "datacriacao", "artigo.codigo", "artigo.descricao", "unidademedida.codigo", "preco", "percdesconto",
      "quantidade"
   };
   
   public static final String[] entidadesmovimentos = new String[]
   {
      "key", "tipodocumento.descricao", "tipodocumento.codigo", "seriedocumento.serie", "numerodocumento",
      "datacriacao", "horacriacao",
      "datavencimento", "numeroauxiliar", "dataauxiliar",
      "entidade.numero", "nome", "morada", "codigopostal.codigo", "nif",
      "vendedor.codigo", "condicaopagamento.codigo", "metodopagamento.codigo",
      "expedicao", "obs", "percdesconto",
      "totalservicos", "totalprodutos", "totalretencoes", "totaldeducoes",
      "totaliliquido", "totaldesconto", "totaliva", "total",
      "matricula", "localcarga", "datacarga", "horacarga", "localdescarga", "datadescarga", "horadescarga",
      "marcas", "pesobruto", "pesoliquido", "volume", "embalagens", "condicaoentrega.codigo", "metodotransporte.codigo",
      "moeda.codigo", "cambio.cambio",
      "valorfacturado", "valordevolvido", "valorpendente", "valorjustificado",
      "valordebito", "valorcredito"
   };
   
   public static final String[] entidadesdocumentos = new String[]
   {
      "key", "tipodocumento.descricao", "tipodocumento.codigo", "seriedocumento.serie", "numerodocumento",
      "datasistema", "datacriacao", "horacriacao",
      "datavencimento", "dataauxiliar", "numeroauxiliar",
      "entidade.numero", "nome", "morada", "localidade", "codigopostal.codigo", "nif",
      "vendedor.codigo", "condicaopagamento.codigo", "metodopagamento.codigo",
      "expedicao", "obs", "percdesconto", "totalentregue",
      "totalservicos", "totalprodutos", "totalretencoes", "totaldeducoes",
      "totaliliquido", "totaldesconto", "totaliva", "total",
      "matricula", "localcarga", "datacarga", "horacarga", "localdescarga", "datadescarga", "horadescarga",
      "marcas", "pesobruto", "pesoliquido", "volume", "embalagens", "condicaoentrega.codigo",
      "metodotransporte.codigo", "dadostransporte",
      "moeda.codigo", "cambio.cambio",
      "autor.user", "editor.user"
   };
   
   /**
    * Listed in EDITABLE_TABLES. It shares the stock and price columns of artigosdocumentoslinhas
    * and adds tax, discount and value breakdown columns.
    */
   public static final String[] entidadesdocumentoslinhas = new String[]
   {
      "numerolinha", "datadocumento", "dataauxiliar",
      "artigo.codigo", "armazem.codigo", "descricao", "unidademedida.codigo", "factor", "numeroserie",
      "quantidade", "tamanho.codigo", "cor.codigo", "preco", "valoriliquido",
      "precoiva", "valoriliquidoiva", "percdesconto", "percdesconto2", "percdescontofinal", "valordesconto",
      "codigoiva.codigo", "isencaoiva.codigo", "valoriva", "valorliquido",
      "valorprodutos", "valorretencao", "valorservicos"
   };
   
   /**
    * Like entidadesdocumentosentregas below, it begins with numerolinha and names no parent table
    * in any list here.
    */
   public static final String[] entidadesdocumentosivas = new String[]
   {
      "numerolinha", "codigoiva.codigo", "valorbase", "taxa", "total"
   };
   
   public static final String[] entidadesdocumentosentregas = new String[]
   {
      "numerolinha", "metodopagamento.codigo", "descricao", "referencia", "valor"
   };
   
   // Looks up the field array named after the table; a single empty field if none exists
   public static String[] getField(final String tableName)
   {
      // ClassAccess is given this class and the raw name, so the name has to match a declared
      // field exactly. The cast means the two-dimensional lists artigosprecos and
      // artigosexistencias do not fit this lookup.
      final String[] fields = (String[])ClassAccess.getField(LayoutVARS.class, tableName);
      
      // A null lookup becomes a one-element array holding an empty string rather than null, so
      // callers get an array they can index at position zero.
      return fields == null ? new String[] { "" } : fields;
   }
}
